/*
 * Builds and hands out one shared Room database at schema version 7, holding the track and
 * scheduled_rides tables. The companion caches the instance after the first get call, which must
 * pass a Context; later calls may omit it. The six registered migrations carry an older on-device
 * database step by step from version 1 to 7, so an upgrade keeps existing rows instead of failing.
 */
package com.quaderio.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quaderio.data.db.dao.ScheduledRidesDao
import com.quaderio.data.db.dao.TrackDAO
import com.quaderio.data.db.models.ScheduledRideEntity
import com.quaderio.data.db.models.Track

@Database(
    entities = [Track::class, ScheduledRideEntity::class],
    version = 7,
    exportSchema = false
)
abstract class AppRoomDatabase : RoomDatabase() {

    companion object {
        /**
         * Null until the first get with a context; every later call returns this same instance.
         */
        private var db: AppRoomDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE `notification` (`id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `was_read` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
        /**
         * Steps 2→3 through 4→5 only add nullable TEXT columns to track, so existing rows keep
         * their data and read null in the new fields.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE track ADD COLUMN idRace TEXT")
            }
        }
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE track ADD COLUMN accuracy TEXT")
                db.execSQL("ALTER TABLE track ADD COLUMN speed TEXT")
                db.execSQL("ALTER TABLE track ADD COLUMN age TEXT")
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE track ADD COLUMN waypoint TEXT")
            }
        }
        /**
         * After migrating, Room checks this table against ScheduledRideEntity, so the columns must
         * match that entity.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE `scheduled_rides` (`id` TEXT NOT NULL, `dateInMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Removes the notification table created in step 1→2, which no entity maps; IF EXISTS
         * keeps the step from failing when the table is absent.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS notification")
            }
        }

        /**
         * When nothing is cached and context is null, this throws an Error, not an Exception, so
         * the first call must supply a context.
         */
        fun get(context: Context?=null): AppRoomDatabase {
            if(db == null) {
                if(context == null)
                    throw Error("AppRoomDatabase is not initialized. You must provide a context")
                // The application context is used so the database does not keep an activity alive.
                // Main-thread queries are allowed because the DAOs expose blocking methods. Room
                // chains the migrations from any version 1 to 6 up to 7.
                db = Room.databaseBuilder(context.applicationContext, AppRoomDatabase::class.java, "app-room-database")
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                        MIGRATION_5_6, MIGRATION_6_7
                    )
                    .build()
            }
            return db!!
        }
    }

    abstract fun trackDAO(): TrackDAO
    abstract fun scheduledRidesDao(): ScheduledRidesDao

}
