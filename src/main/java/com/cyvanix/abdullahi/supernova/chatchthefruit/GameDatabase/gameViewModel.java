/*
 * Exposes the stored player data to the UI as an AndroidViewModel. The constructor builds a
 * Repository from the Application and keeps the Repository's LiveData list of PlayerInfo. Each
 * public method forwards its argument unchanged to the matching Repository update or purchase
 * method.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class gameViewModel extends AndroidViewModel {
    private Repository repository;
    private LiveData<List<PlayerInfo>>infoLive;


    public gameViewModel(@NonNull Application application) {
        super(application);
        repository = new Repository(application);
        infoLive = repository.getInfoLive();
    }

    public LiveData<List<PlayerInfo>> infoLive() {
        return infoLive;
    }

    /**
     * These methods return immediately and the write happens later on a background thread, so the
     * value seen through infoLive right after a call may still be the old one.
     */
    public void Score(int score){repository.UpdateScore(score);  }
    public void Life(int Life){repository.UpdateHarts(Life);  }
    public void Coins(int Coins){repository.UpdateCoins(Coins);  }
    public void CurrentDragon(String Dragon){repository.UpdateCurrentDragon(Dragon);  }


    public void LEVEL_ONE(String LEVEL_ONE){repository.UpdateLEVEL_ONE(LEVEL_ONE);}
    public void LEVEL_TWO(String LEVEL_TWO){repository.UpdateLEVEL_TWO(LEVEL_TWO);}
    public void LEVEL_THREE(String LEVEL_THREE){repository.UpdateLEVEL_THREE(LEVEL_THREE);}
    public void LEVEL_FOUR(String LEVEL_FOUR){repository.UpdateLEVEL_FOUR(LEVEL_FOUR);}

    public void novaPurchaseToken(String token){repository.PurchaseNova(token);}
    public void blackPurchaseToken(String token){repository.PurchaseBlack(token);}
    public void eaglePurchaseToken(String token){repository.PurchaseEagle(token);}
    public void hopePurchaseToken(String token){repository.PurchaseHope(token);}


}
