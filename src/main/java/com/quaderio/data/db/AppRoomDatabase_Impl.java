/*
 * Room database implementation with two tables, track and scheduled_rides, at schema version 7.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates the
 * schema, then builds the SQLite helper from the configuration. The invalidation tracker watches
 * the same two tables. Each DAO getter creates its DAO once and reuses it, and clearAllTables
 * empties both tables in one transaction before compacting the file.
 */
package com.quaderio.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quaderio.data.db.dao.ScheduledRidesDao;
import com.quaderio.data.db.dao.ScheduledRidesDao_Impl;
import com.quaderio.data.db.dao.TrackDAO;
import com.quaderio.data.db.dao.TrackDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * These fields cache the DAOs after first creation. They are volatile so that the getters'
   * unlocked check sees a fully built DAO published by another thread.
   */
  private volatile ScheduledRidesDao _scheduledRidesDao;

  private volatile TrackDAO _trackDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares version 7 with the version stored in the file. A mismatch runs migrations or,
    // where destructive fallback is allowed, dropAllTables followed by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // In track, lat, lon and created_at are required, and the other columns are nullable TEXT.
        // Because id is AUTOINCREMENT, SQLite never reuses an id after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `created_at` INTEGER NOT NULL, `track_id` TEXT, `idRace` TEXT, `waypoint` TEXT, `accuracy` TEXT, `speed` TEXT, `age` TEXT)");
        // scheduled_rides is keyed by its text id, so a second row with the same id violates the
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_rides` (`id` TEXT NOT NULL, `dateInMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the master table at a single row. On open, Room compares the
        // stored hash with the hashes passed to RoomOpenHelper to detect a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd56a8ec632ea774033fdd436d0b6338b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity tables are dropped, not room_master_table. Each registered callback then
        // hears of the destructive migration; mCallbacks is null when none were registered.
        db.execSQL("DROP TABLE IF EXISTS `track`");
        db.execSQL("DROP TABLE IF EXISTS `scheduled_rides`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker initializes, because the tracker
        // sets up its tracking on this connection. Callbacks run last, so they see a ready
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any FTS content sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected layout with the one read from the file. The Column
      // arguments are name, SQL type, not-null, primary key position (1 for id, 0 otherwise) and
      // default value (none).
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(10);
        _columnsTrack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrack.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsTrack.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsTrack.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsTrack.put("track_id", new TableInfo.Column("track_id", "TEXT", false, 0, null, 1));
        _columnsTrack.put("idRace", new TableInfo.Column("idRace", "TEXT", false, 0, null, 1));
        _columnsTrack.put("waypoint", new TableInfo.Column("waypoint", "TEXT", false, 0, null, 1));
        _columnsTrack.put("accuracy", new TableInfo.Column("accuracy", "TEXT", false, 0, null, 1));
        _columnsTrack.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, 1));
        _columnsTrack.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(db, "track");
        // A failing track check returns at once, so scheduled_rides is not checked and the message
        // names only track; for example, a file whose track lacks age fails here.
        if (!_infoTrack.equals(_existingTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "track(com.quaderio.data.db.models.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduledRides = new HashMap<String, TableInfo.Column>(2);
        _columnsScheduledRides.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsScheduledRides.put("dateInMillis", new TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledRides = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduledRides = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduledRides = new TableInfo("scheduled_rides", _columnsScheduledRides, _foreignKeysScheduledRides, _indicesScheduledRides);
        final TableInfo _existingScheduledRides = TableInfo.read(db, "scheduled_rides");
        if (!_infoScheduledRides.equals(_existingScheduledRides)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduled_rides(com.quaderio.data.db.models.ScheduledRideEntity).\n"
                  + " Expected:\n" + _infoScheduledRides + "\n"
                  + " Found:\n" + _existingScheduledRides);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d56a8ec632ea774033fdd436d0b6338b", "ecdc8219b60b77564f10ff9b34294b1a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so observers are tied directly to changes in the two entity
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "track","scheduled_rides");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed in the configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if one fails, neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `track`");
      _db.execSQL("DELETE FROM `scheduled_rides`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even when a delete throws. The transaction ends and rolls back unless marked
      // successful, the WAL is fully checkpointed, and VACUUM runs only when no outer transaction
      // is still open, because SQLite rejects VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the converters it needs, so Room can check that they were supplied.
    _typeConvertersMap.put(TrackDAO.class, TrackDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledRidesDao.class, ScheduledRidesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: the schema declares no auto-migration specs, and so no auto-migrations are built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ScheduledRidesDao scheduledRidesDao() {
    // Double-checked locking: the unlocked read skips the lock once a DAO exists, and the second
    // check under the lock stops two threads that both saw null from building two DAOs.
    if (_scheduledRidesDao != null) {
      return _scheduledRidesDao;
    } else {
      synchronized(this) {
        if(_scheduledRidesDao == null) {
          _scheduledRidesDao = new ScheduledRidesDao_Impl(this);
        }
        return _scheduledRidesDao;
      }
    }
  }

  @Override
  public TrackDAO trackDAO() {
    // Uses the same pattern and the same lock object, so the two getters can contend only while a
    // DAO is first created.
    if (_trackDAO != null) {
      return _trackDAO;
    } else {
      synchronized(this) {
        if(_trackDAO == null) {
          _trackDAO = new TrackDAO_Impl(this);
        }
        return _trackDAO;
      }
    }
  }
}
