/*
 * Provides the Room database implementation for a store holding a single table, QrCodeTable, at
 * schema version 1. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, opens
 * and checks that table, and hands the callback to the configured SQLite helper factory.
 * createInvalidationTracker lets query observers be told when QrCodeTable changes. clearAllTables
 * empties the table and compacts the file. qrCodeDao creates one DAO bound to this database on
 * first use and returns it afterwards. The inherited mDatabase and mCallbacks fields are shared
 * between the open delegate and the rest of the class.
 */
package com.galtevik.scanvista.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.qrcode.QrCodeDao;
import app.db.qrcode.QrCodeDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
    // Holds the lazily built DAO; volatile so a thread that reads it without the lock in qrCodeDao
    // sees a fully constructed instance published by another thread.
    public volatile QrCodeDao _qrCodeDao;

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread (unless main-thread queries were
        // allowed), because the delete, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The delete runs inside a Room transaction; if the DELETE throws,
        // setTransactionSuccessful is never reached and the finally block rolls the rows back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `QrCodeTable`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed, even when the
            // DELETE fails.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file before compacting; the
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside a transaction, so compaction is skipped when an
            // outer transaction opened by the caller is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so
        // QrCodeTable is the only table whose writes notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "QrCodeTable");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The delegate's version is 1; the two strings passed after it are identity hashes that
        // Room compares with the value stored in the database file to decide whether the schema
        // changed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Keep this statement and the column map in onValidateSchema in step: the scan_*
                // columns and alias are all nullable, while the first nine columns apart from
                // alias are NOT NULL, and any difference in name, type or nullability fails
                // validation on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `QrCodeTable` (`primaryKeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `codeType` INTEGER NOT NULL, `formatType` INTEGER NOT NULL, `alias` TEXT, `valueString` TEXT NOT NULL, `collect` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `scan_wifi_id` INTEGER, `scan_wifi_ssid` TEXT, `scan_wifi_password` TEXT, `scan_wifi_encryptionType` INTEGER, `scan_telephone_id` INTEGER, `scan_telephone_telephone` TEXT, `scan_email_id` INTEGER, `scan_email_address` TEXT, `scan_email_subject` TEXT, `scan_email_body` TEXT, `scan_contact_id` INTEGER, `scan_contact_name` TEXT, `scan_contact_address` TEXT, `scan_contact_email` TEXT, `scan_contact_phone` TEXT, `scan_geo_point_id` INTEGER, `scan_geo_point_latitude` TEXT, `scan_geo_point_longitude` TEXT, `scan_geo_point_title` TEXT, `scan_sms_id` INTEGER, `scan_sms_message` TEXT, `scan_sms_phoneNumber` TEXT, `scan_url_id` INTEGER, `scan_url_url` TEXT, `scan_event_primaryKeyId` INTEGER, `scan_event_title` TEXT, `scan_event_location` TEXT, `scan_event_description` TEXT, `scan_event_start` INTEGER, `scan_event_end` INTEGER)");
                // Holds a single row keyed by a fixed id; INSERT OR REPLACE overwrites that row
                // instead of adding another when this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string must match the first hash handed to RoomOpenHelper, or the next
                // open will treat the schema as changed.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cf4565c39a132dc84f21a449e434921')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs during destructive migration; after the table is dropped, every registered
                // callback is told via onDestructiveMigration, in registration order.
                db.execSQL("DROP TABLE IF EXISTS `QrCodeTable`");
                // mCallbacks is null when no callbacks were added to the builder, so the loop is
                // skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Runs after createAllTables for a new database file and forwards the event to
                // each registered callback in order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so any query a callback makes sees a ready database and tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is needed after migration because there are no FTS triggers to recreate.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                // Capacity 39 matches the 39 columns added below.
                final HashMap<String, TableInfo.Column> _columnsQrCodeTable = new HashMap<String, TableInfo.Column>(39);
                // Arguments are name, SQL type, not-null flag, primary key position, default and
                // origin; primaryKeyId is the only column with position 1, the rest use 0 to mark
                // them outside the key.
                _columnsQrCodeTable.put("primaryKeyId", new TableInfo.Column("primaryKeyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("codeType", new TableInfo.Column("codeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("formatType", new TableInfo.Column("formatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("valueString", new TableInfo.Column("valueString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("collect", new TableInfo.Column("collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_wifi_id", new TableInfo.Column("scan_wifi_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_wifi_ssid", new TableInfo.Column("scan_wifi_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_wifi_password", new TableInfo.Column("scan_wifi_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_wifi_encryptionType", new TableInfo.Column("scan_wifi_encryptionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_telephone_id", new TableInfo.Column("scan_telephone_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_telephone_telephone", new TableInfo.Column("scan_telephone_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_email_id", new TableInfo.Column("scan_email_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_email_address", new TableInfo.Column("scan_email_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_email_subject", new TableInfo.Column("scan_email_subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_email_body", new TableInfo.Column("scan_email_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_contact_id", new TableInfo.Column("scan_contact_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_contact_name", new TableInfo.Column("scan_contact_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_contact_address", new TableInfo.Column("scan_contact_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_contact_email", new TableInfo.Column("scan_contact_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_contact_phone", new TableInfo.Column("scan_contact_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_geo_point_id", new TableInfo.Column("scan_geo_point_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_geo_point_latitude", new TableInfo.Column("scan_geo_point_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_geo_point_longitude", new TableInfo.Column("scan_geo_point_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_geo_point_title", new TableInfo.Column("scan_geo_point_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_sms_id", new TableInfo.Column("scan_sms_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_sms_message", new TableInfo.Column("scan_sms_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_sms_phoneNumber", new TableInfo.Column("scan_sms_phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_url_id", new TableInfo.Column("scan_url_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_url_url", new TableInfo.Column("scan_url_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_event_primaryKeyId", new TableInfo.Column("scan_event_primaryKeyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_event_title", new TableInfo.Column("scan_event_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_event_location", new TableInfo.Column("scan_event_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_event_description", new TableInfo.Column("scan_event_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_event_start", new TableInfo.Column("scan_event_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeTable.put("scan_event_end", new TableInfo.Column("scan_event_end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected, so an index present in the file would
                // make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQrCodeTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQrCodeTable = new TableInfo("QrCodeTable", _columnsQrCodeTable, _foreignKeysQrCodeTable, _indicesQrCodeTable);
                // Reads the table's actual structure from the open database for comparison with
                // the expected layout built above.
                final TableInfo _existingQrCodeTable = TableInfo.read(db, "QrCodeTable");
                // On mismatch the result carries both layouts in its message, and the open helper
                // reports it as an error instead of opening the database.
                if (!_infoQrCodeTable.equals(_existingQrCodeTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "QrCodeTable(com.galtevik.scanvista.data.db.table.QrCodeTable).\n"
                            + " Expected:\n" + _infoQrCodeTable + "\n"
                            + " Found:\n" + _existingQrCodeTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1cf4565c39a132dc84f21a449e434921", "87614614d6c0b0fd4a3c70f59e0de00f");
        // The helper configuration reuses the context and name from Room's configuration; a null
        // name gives an in-memory database under the SupportSQLiteOpenHelper contract.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the builder, so the concrete SQLite helper is chosen outside this
        // class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations exist, so an empty list is returned whatever specs are passed
        // in.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means no AutoMigrationSpec instances must be supplied to the builder.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes it needs, so Room can check the builder
        // provides them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO's required converter classes are taken from QrCodeDaoImpl.getRequiredConverters.
        _typeConvertersMap.put(QrCodeDao.class, QrCodeDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public QrCodeDao qrCodeDao() {
        // Double-checked locking: the first read avoids the lock once the DAO exists; the second
        // check inside the lock stops two threads that both saw null from each building an
        // instance, since the one that enters second finds the field set.
        if (_qrCodeDao != null) {
            return _qrCodeDao;
        } else {
            synchronized(this) {
                if(_qrCodeDao == null) {
                    _qrCodeDao = new QrCodeDaoImpl(this);
                }
                return _qrCodeDao;
            }
        }
    }
}
