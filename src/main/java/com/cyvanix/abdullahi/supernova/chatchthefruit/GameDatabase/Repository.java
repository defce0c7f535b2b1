/*
 * Wraps the game's data-access object so callers can change stored player state without doing the
 * database work on their own thread. The constructor gets the DAO from
 * CreateDatabase.CreateDatabaseInstance and fetches the LiveData list of PlayerInfo rows once;
 * getInfoLive hands out that same object. Each update or purchase method forwards a single value
 * to one matching DAO method on a background thread. Most go through a fresh AsyncTask subclass,
 * while PurchaseEagle and PurchaseNova submit to a newly created single-thread executor. None of
 * these methods returns a result or signals completion, so callers see the effect only through the
 * LiveData.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Package-private, so only classes in this package, such as gameViewModel, can construct it.
 */
class Repository {
    private DataAccObj dao;
    private LiveData<List<PlayerInfo>>infoLive;

    /**
     * dao and infoLive are assigned only here and never reassigned, so every task created below
     * works against this one DAO.
     */
    Repository(Application application){
        CreateDatabase createDatabase =CreateDatabase.CreateDatabaseInstance(application);
        dao = createDatabase.dataAccObj();
        infoLive = dao.AllInfoLive();
    }

    /**
     * Returns the instance fetched in the constructor rather than querying again, so repeated
     * calls and all observers share one LiveData.
     */
    LiveData<List<PlayerInfo>> getInfoLive() {
        return infoLive;
    }
    /**
     * A new task object is created on every call because an AsyncTask instance can be executed
     * only once; a second execute on the same instance throws.
     */
    void UpdateScore(int score){
        new UpdateScoreAsyncTask(dao).execute(score);
    }
    /**
     * Sends the lives value to the DAO's Update_LIFE through UpdateHartsAsyncTask.
     */
    void UpdateHarts(int lives){
        new UpdateHartsAsyncTask(dao).execute(lives);
    }
    void UpdateCoins(int Coins){
        new UpdateCoinsAsyncTask(dao).execute(Coins);
    }

    void AddPlayer(PlayerInfo playerInfo){
        new InsertPlayerAsyncTask(dao).execute(playerInfo);
    }

    void UpdateCurrentDragon(String currentDragon){
        new UpdateCurrentDragonAsyncTask(dao).execute(currentDragon);
    }

    /**
     * In this method and the next four, the parameter is named currentDragon, but it is the value
     * for the Glimmer, Super_Nova, Hope, Black_Bones or Eagle DAO update, not for the
     * current-dragon column.
     */
    void UpdateGlimmer(String currentDragon){
        new UpdateGlimmerAsyncTask(dao).execute(currentDragon);
    }

    void UpdateSuper_Nova(String currentDragon){
        new UpdateSuperNovaAsyncTask(dao).execute(currentDragon);
    }

    void UpdateHope(String currentDragon){
        new UpdateHopeAsyncTask(dao).execute(currentDragon);
    }

    void UpdateBlack_Bones(String currentDragon){
        new UpdateBlackBonesAsyncTask(dao).execute(currentDragon);
    }

    void UpdateEagle(String currentDragon){
        new UpdateEagleAsyncTask(dao).execute(currentDragon);
    }

    void UpdateLEVEL_ONE(String LEVEL_ONE){
        new UpdateL_ONEAsyncTask(dao).execute(LEVEL_ONE);
    }

    void UpdateLEVEL_TWO(String LEVEL_TWO){
        new UpdateL_TWOAsyncTask(dao).execute(LEVEL_TWO);
    }


    void UpdateLEVEL_THREE(String LEVEL_THREE){
        new UpdateL_ThreeAsyncTask(dao).execute(LEVEL_THREE);
    }

    void UpdateLEVEL_FOUR(String LEVEL_FOUR){
        new UpdateL_FourAsyncTask(dao).execute(LEVEL_FOUR);
    }


    /**
     * The four purchase methods do not share one mechanism. Hope and Black use AsyncTask.execute,
     * which by default runs tasks one after another on AsyncTask's shared serial executor. Eagle
     * and Nova each run on their own new executor, so those writes are not ordered relative to the
     * AsyncTask writes or to each other.
     */
    void PurchaseHope(String token){
        new hopePurchaseInfoAsyncTask(dao).execute(token);
    }
    void PurchaseEagle(String token){
        // This doInBackground belongs to the helper class itself, not to AsyncTask. It returns at
        // once after queueing the DAO call on a new executor thread.
        new eaglePurchaseInfoThread(dao).doInBackground(token);
    }
    void PurchaseNova(String token){
        new superPurchaseInfoThread(dao).doInBackground(token);
    }

    void PurchaseBlack(String token){
        new blackPurchaseInfoAsyncTask(dao).execute(token);
    }

    /**
     * Runs on AsyncTask's background thread and writes only the first string passed to execute;
     * any further arguments are ignored.
     */
    private static class hopePurchaseInfoAsyncTask extends  AsyncTask<String,Void,Void>{
        private DataAccObj dao;

        hopePurchaseInfoAsyncTask(DataAccObj obj) {
            this.dao = obj;
        }

        @Override
        protected Void doInBackground(String... newstringInfo) {
            dao.HopePurchase(newstringInfo[0]);
            return null;
        }
    }

    /**
     * PurchaseBlack calls execute, which runs the varargs doInBackground override below on the
     * background thread, not the single-String overload that follows.
     */
    private static class blackPurchaseInfoAsyncTask extends  AsyncTask<String,Void,Void>{private DataAccObj dao;

        blackPurchaseInfoAsyncTask(DataAccObj obj) {
            this.dao = obj;

        }

        public void doInBackground(String newStringInfo) {
            Executors.newSingleThreadExecutor().execute(() -> {
                dao.BlackPurchase(newStringInfo);

            });
        }

        @Override
        protected Void doInBackground(String... newstringInfo) {
            dao.BlackPurchase(newstringInfo[0]);
            return null;
        }
    }

    /**
     * Not an AsyncTask. Each call to its doInBackground creates a new single-thread executor and
     * runs NovaPurchase on that executor's thread, so the calling thread does not wait for the
     * write.
     */
    private static class superPurchaseInfoThread{
        private DataAccObj dao;

        superPurchaseInfoThread(DataAccObj obj) {
            this.dao = obj;
        }

        public void doInBackground(String newStringInfo) {
            Executors.newSingleThreadExecutor().execute(() -> {
                dao.NovaPurchase(newStringInfo);

            });
        }
    }

    /**
     * Works the same way as superPurchaseInfoThread, but calls EaglePurchase.
     */
    private static class eaglePurchaseInfoThread{
        private DataAccObj dao;

        eaglePurchaseInfoThread(DataAccObj obj) {
            this.dao = obj;

        }

        public void doInBackground(String newStringInfo) {
            Executors.newSingleThreadExecutor().execute(() -> {
                dao.EaglePurchase(newStringInfo);

            });
        }
    }

    /**
     * The int passed to UpdateScore arrives boxed as an Integer; integers[0] is that value and is
     * handed to Update_SCORE.
     */
    private static class UpdateScoreAsyncTask extends AsyncTask<Integer,Void,Void>{
        private DataAccObj dao;

        private UpdateScoreAsyncTask(DataAccObj playerInfoDao) {
            this.dao = playerInfoDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            dao.Update_SCORE(integers[0]);
            return null;
        }
    }
    private static class UpdateHartsAsyncTask extends AsyncTask<Integer,Void,Void>{
        private DataAccObj dao;

        private UpdateHartsAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            dao.Update_LIFE(integers[0]);
            return null;
        }
    }
    private static class UpdateCoinsAsyncTask extends AsyncTask<Integer,Void,Void>{
        private DataAccObj dao;

        private UpdateCoinsAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            dao.Update_COINS(integers[0]);
            return null;
        }
    }

    /**
     * Hands the whole PlayerInfo to InsertPlayerData; its ID is the key of the row it becomes.
     */
    private static class InsertPlayerAsyncTask extends AsyncTask<PlayerInfo,Void,Void>{

        private DataAccObj dao;

        private InsertPlayerAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(PlayerInfo... playerInfos) {
            dao.InsertPlayerData(playerInfos[0]);
            return null;
        }
    }

    /**
     * This and the string task classes after it differ only in the DAO method they call. Each
     * passes values[0] to that method on AsyncTask's background thread and returns null, since the
     * Void result type carries nothing.
     */
    private static class UpdateCurrentDragonAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateCurrentDragonAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_CURRENT_DRAGON(values[0]);
            return null;
        }
    }

    private static class UpdateGlimmerAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateGlimmerAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_GLIMMER(values[0]);
            return null;
        }
    }

    private static class UpdateHopeAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateHopeAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_HOPE(values[0]);
            return null;
        }
    }

    private static class UpdateSuperNovaAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateSuperNovaAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_SUPERNOVA(values[0]);
            return null;
        }
    }

    private static class UpdateEagleAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateEagleAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_EAGLE(values[0]);
            return null;
        }
    }

    private static class UpdateBlackBonesAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateBlackBonesAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_BLACKBONES(values[0]);
            return null;
        }
    }

    private static class UpdateL_ONEAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateL_ONEAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_LEVEL1(values[0]);
            return null;
        }
    }
    private static class UpdateL_TWOAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateL_TWOAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_LEVEL2(values[0]);
            return null;
        }
    }

    private static class UpdateL_ThreeAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateL_ThreeAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_LEVEL3(values[0]);
            return null;
        }
    }

    private static class UpdateL_FourAsyncTask extends AsyncTask<String,Void,Void>{

        private DataAccObj dao;

        private UpdateL_FourAsyncTask(DataAccObj dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(String... values) {
            dao.UPDATE_LEVEL4(values[0]);
            return null;
        }
    }

    private static class UpdateNoteTask  {
        private DataAccObj noteDao;

        private UpdateNoteTask(DataAccObj noteDao) {
            this.noteDao = noteDao;
        }

        public void doInBackground(int value){
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}}
