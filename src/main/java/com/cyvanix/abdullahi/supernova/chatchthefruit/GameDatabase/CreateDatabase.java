/*
 * Builds the one Room database that holds PlayerInfo rows, and seeds it with three identical
 * starting profiles when the database file is first created. CreateDatabaseInstance builds the
 * instance lazily, once per process, and registers a callback whose onCreate passes the DAO to a
 * helper that inserts the profiles on a new thread. Callers reach all data through dataAccObj() on
 * the returned instance.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.UUID;

@Database(entities = {PlayerInfo.class}, version = 1, exportSchema = false)
abstract class CreateDatabase extends RoomDatabase {

    // It is volatile so that the unlocked null check in CreateDatabaseInstance sees a fully built
    // instance published by another thread.
    private static volatile CreateDatabase DATA_INSTANCE;

    abstract DataAccObj dataAccObj();

    // Double-checked locking: the outer check skips the lock once the instance exists, and the
    // inner check stops two threads that both saw null from building it twice. The application
    // context is used so the database does not hold on to an Activity.
    static CreateDatabase CreateDatabaseInstance(final Context context){
        if (DATA_INSTANCE == null){
            synchronized (CreateDatabase.class){
                if (DATA_INSTANCE == null){
                    // Main-thread queries are allowed, so DAO calls may run on the UI thread. A
                    // schema version change with no migration wipes the tables.
                    DATA_INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CreateDatabase.class,
                            "CatchFruitDatabaseV1.0.0").addCallback(callback).fallbackToDestructiveMigration()
                            .allowMainThreadQueries().build();
                }
            }
        }
        return DATA_INSTANCE;
    }

    private static final RoomDatabase.Callback callback = new RoomDatabase.Callback(){

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // This runs only when the database file is first created. The inserts go to a separate
            // thread, so onCreate returns before the three rows exist.
            new iniGameDataThread(DATA_INSTANCE).doInBackground();
        }
    };

    private static class iniGameDataThread{

        private final DataAccObj dao;

        private iniGameDataThread(CreateDatabase createDatabase) { dao = createDatabase.dataAccObj(); }

        public void doInBackground(){
            new Thread(() -> {

                //Initialize 3 player profiles

                PlayerInfo firstProfile, secondProfile, thirdProfile;

                firstProfile = new PlayerInfo( UUID.randomUUID().toString(),0, 5, 10000, "GLIMMER",  "GLIMMER",
                         "In_Market",  "In_Market", "In_Market", "In_Market",
                        "In_Market",  "In_Market",  "In_Market", "In_Market",
                        "Not_Yet",  "Not_Yet",  "Not_Yet",  "Not_Yet" );

                secondProfile = new PlayerInfo( UUID.randomUUID().toString(),0, 5, 10000, "GLIMMER",  "GLIMMER",
                         "In_Market",  "In_Market", "In_Market", "In_Market",
                        "In_Market",  "In_Market",  "In_Market", "In_Market",
                        "Not_Yet",  "Not_Yet",  "Not_Yet",  "Not_Yet" );

                thirdProfile = new PlayerInfo( UUID.randomUUID().toString(),0, 5, 10000, "GLIMMER",  "GLIMMER",
                         "In_Market",  "In_Market", "In_Market", "In_Market",
                        "In_Market",  "In_Market",  "In_Market", "In_Market",
                        "Not_Yet",  "Not_Yet",  "Not_Yet",  "Not_Yet" );

                // With IGNORE on conflict, a duplicate ID would be skipped silently; random UUIDs
                // keep the three IDs distinct.
                dao.InsertPlayerData(firstProfile);
                dao.InsertPlayerData(secondProfile);
                dao.InsertPlayerData(thirdProfile);

            }).start();
        }
   }
}
