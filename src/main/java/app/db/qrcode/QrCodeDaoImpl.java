/*
 * Stores and loads scanned-code records in one SQLite table through Room. Each record has nine
 * base columns followed by up to eight optional embedded objects. Each embedded object is
 * flattened into its own block of prefixed columns in the same row. Writes bind every field to a
 * fixed parameter position in a replace-style insert, a key-based delete or a value-based delete,
 * and each write runs in its own transaction on the shared RoomDatabase. Reads run a filtered
 * select ordered by createTime descending and rebuild every row field by field. An embedded object
 * comes back as null only when all of its columns are NULL. The statement holders are created once
 * in the constructor and reused, and every acquire is paired with a release in a finally block.
 */
package app.db.qrcode;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtevik.scanvista.data.db.table.CalendarTable;
import com.galtevik.scanvista.data.db.table.ContactTable;
import com.galtevik.scanvista.data.db.table.CoordinatesTable;
import com.galtevik.scanvista.data.db.table.EmailTable;
import com.galtevik.scanvista.data.db.table.PhoneTable;
import com.galtevik.scanvista.data.db.table.QrCodeTable;
import com.galtevik.scanvista.data.db.table.SmsTable;
import com.galtevik.scanvista.data.db.table.UrlTable;
import com.galtevik.scanvista.data.db.table.WifiTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements QrCodeDao against the single table QrCodeTable. Writes go through statement holders
 * built in the constructor, and reads build QrCodeTable objects column by column from a Cursor.
 * The only state is the five final references set once in the constructor.
 */
public final class QrCodeDaoImpl implements QrCodeDao {
  /**
   * Database that every method runs against. Writes begin and end transactions on it, reads pass
   * it to DBUtil.query, and all four statement holders below are bound to it.
   */
  public final RoomDatabase database;

  /**
   * Reusable insert statement for whole rows. bind below fills all 39 positional parameters from
   * one QrCodeTable, and insertCode, insertAll and insertCodeReturnId drive it.
   */
  public final EntityInsertionAdapter<QrCodeTable> insertionAdapter;

  /**
   * Holds only a delete statement keyed on primaryKeyId. handle() binds the given object's key and
   * removes the matching row; no update is defined.
   */
  public final EntityDeletionOrUpdateAdapter<QrCodeTable> deletionOrUpdateAdapter;

  /**
   * Shared statement that deletes every row of the table in one execution. Like the other holders,
   * it must be acquired, executed, then released so its compiled statement can be reused.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement that removes rows by exact valueString match. deleteByValue binds its single
   * parameter each time it acquires it.
   */
  public final SharedSQLiteStatement deleteByValueStatement;

  /**
   * Only wraps SQL text in holder objects. The SQL is compiled when a holder is first acquired, so
   * constructing this class does not run anything against the database.
   */
  public QrCodeDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<QrCodeTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the primary key, or on any other unique
        // constraint, is deleted and the new row is written in its place. Inserting an object
        // whose key already exists therefore overwrites that row. nullif(?, 0) turns a key of 0
        // into NULL; for an INTEGER PRIMARY KEY column, SQLite then assigns a fresh rowid. The 39
        // column names and the 39 placeholders must stay in the same order as the indexes used in
        // bind.
        return "INSERT OR REPLACE INTO `QrCodeTable` (`primaryKeyId`,`createTime`,`sourceType`,`codeType`,`formatType`,`alias`,`valueString`,`collect`,`deleted`,`scan_wifi_id`,`scan_wifi_ssid`,`scan_wifi_password`,`scan_wifi_encryptionType`,`scan_telephone_id`,`scan_telephone_telephone`,`scan_email_id`,`scan_email_address`,`scan_email_subject`,`scan_email_body`,`scan_contact_id`,`scan_contact_name`,`scan_contact_address`,`scan_contact_email`,`scan_contact_phone`,`scan_geo_point_id`,`scan_geo_point_latitude`,`scan_geo_point_longitude`,`scan_geo_point_title`,`scan_sms_id`,`scan_sms_message`,`scan_sms_phoneNumber`,`scan_url_id`,`scan_url_url`,`scan_event_primaryKeyId`,`scan_event_title`,`scan_event_location`,`scan_event_description`,`scan_event_start`,`scan_event_end`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCodeTable value) {
        // The key goes in as a plain long, and the nullif in the SQL handles the 0 case. Example:
        // key 0 is bound as 0, SQL sees NULL and a new row is added. Key 42 replaces row 42 if
        // that row exists.
        stmt.bindLong(1, value.getPrimaryKeyId());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getSourceType());
        stmt.bindLong(4, value.getCodeType());
        stmt.bindLong(5, value.getFormatType());
        // Nullable strings are routed to bindNull, because bindString on a SupportSQLiteStatement
        // does not accept a null value.
        if (value.getAlias() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlias());
        }
        if (value.getValueString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValueString());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers treat any non-zero value
        // as true, and the collect= and deleted= filters bind the same 1/0 encoding.
        final int _tmp;
        _tmp = value.getCollect() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // A present WifiTable fills columns 10–13, and an absent one writes four NULLs. The
        // readers rebuild the object when at least one of those four columns is non-NULL, so a
        // null WifiTable round-trips as null. The id is bound with bindLong whenever the object
        // exists, so a present object always gets a non-NULL column 10 and reads back as an
        // object, even if every string field is null.
        final WifiTable _tmpWifi = value.getWifi();
        if (_tmpWifi != null) {
          stmt.bindLong(10, _tmpWifi.getId());
          if (_tmpWifi.getSsid() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpWifi.getSsid());
          }
          if (_tmpWifi.getPassword() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpWifi.getPassword());
          }
          // The encryption type is an int bound unconditionally while the object exists. Column 13
          // is therefore NULL only for rows written without a WifiTable.
          stmt.bindLong(13, _tmpWifi.getEncryptionType());
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // PhoneTable follows the same pattern in columns 14–15. Only the order of the null test
        // differs from the other blocks; the bound values are the same.
        final PhoneTable _tmpPhoneTable = value.getPhoneTable();
        if (_tmpPhoneTable != null) {
          stmt.bindLong(14, _tmpPhoneTable.getId());
          if (_tmpPhoneTable.getTelephone() != null) {
            stmt.bindString(15, _tmpPhoneTable.getTelephone());
          } else {
            stmt.bindNull(15);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // EmailTable occupies 16–19: id, address, subject and body. Each string becomes NULL when
        // the getter returns null.
        final EmailTable _tmpEmailTable = value.getEmailTable();
        if (_tmpEmailTable != null) {
          stmt.bindLong(16, _tmpEmailTable.getId());
          if (_tmpEmailTable.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpEmailTable.getAddress());
          }
          if (_tmpEmailTable.getSubject() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEmailTable.getSubject());
          }
          if (_tmpEmailTable.getBody() != null) {
            stmt.bindString(19, _tmpEmailTable.getBody());
          } else {
            stmt.bindNull(19);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // ContactTable is the widest string block, columns 20–24. These five binds must stay in
        // step with the five-column all-NULL test and the five index lookups in every reader.
        final ContactTable _tmpContactTable = value.getContactTable();
        if (_tmpContactTable != null) {
          stmt.bindLong(20, _tmpContactTable.getId());
          if (_tmpContactTable.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpContactTable.getName());
          }
          if (_tmpContactTable.getAddress() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpContactTable.getAddress());
          }
          if (_tmpContactTable.getEmail() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpContactTable.getEmail());
          }
          if (_tmpContactTable.getPhone() != null) {
            stmt.bindString(24, _tmpContactTable.getPhone());
          } else {
            stmt.bindNull(24);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // CoordinatesTable stores latitude and longitude as text through bindString, exactly as
        // the object holds them, with the title in 28. No numeric conversion happens in either
        // direction.
        final CoordinatesTable _tmpCoordinatesTable = value.getCoordinatesTable();
        if (_tmpCoordinatesTable != null) {
          stmt.bindLong(25, _tmpCoordinatesTable.getId());
          if (_tmpCoordinatesTable.getLatitude() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpCoordinatesTable.getLatitude());
          }
          if (_tmpCoordinatesTable.getLongitude() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpCoordinatesTable.getLongitude());
          }
          if (_tmpCoordinatesTable.getTitle() != null) {
            stmt.bindString(28, _tmpCoordinatesTable.getTitle());
          } else {
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The SmsTable comes from getSmsBean and fills 29–31 with id, message and phone number.
        final SmsTable _tmpSmsBean = value.getSmsBean();
        if (_tmpSmsBean != null) {
          stmt.bindLong(29, _tmpSmsBean.getId());
          if (_tmpSmsBean.getMessage() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpSmsBean.getMessage());
          }
          if (_tmpSmsBean.getPhoneNumber() != null) {
            stmt.bindString(31, _tmpSmsBean.getPhoneNumber());
          } else {
            stmt.bindNull(31);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // UrlTable needs only the two columns 32–33: its id and the URL text.
        final UrlTable _tmpUrlTable = value.getUrlTable();
        if (_tmpUrlTable != null) {
          stmt.bindLong(32, _tmpUrlTable.getId());
          if (_tmpUrlTable.getUrl() != null) {
            stmt.bindString(33, _tmpUrlTable.getUrl());
          } else {
            stmt.bindNull(33);
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // CalendarTable fills 34–39. It is the only block whose key getter is getPrimaryKeyId, and
        // the only one with nullable numeric fields.
        final CalendarTable _tmpCalendarTable = value.getCalendarTable();
        if (_tmpCalendarTable != null) {
          stmt.bindLong(34, _tmpCalendarTable.getPrimaryKeyId());
          if (_tmpCalendarTable.getTitle() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCalendarTable.getTitle());
          }
          if (_tmpCalendarTable.getLocation() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCalendarTable.getLocation());
          }
          if (_tmpCalendarTable.getDescription() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpCalendarTable.getDescription());
          }
          // getStart returns a boxed Long. The null test must come before bindLong, because
          // unboxing a null Long there would throw NullPointerException and abort the whole
          // insert.
          if (_tmpCalendarTable.getStart() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpCalendarTable.getStart());
          }
          // The end time follows the same null-before-unbox rule as the start. An event can
          // therefore carry a start without an end, and the missing value reads back as a null
          // Long.
          if (_tmpCalendarTable.getEnd() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpCalendarTable.getEnd());
          }
        } else {
          // With no CalendarTable, all six event columns become NULL, which the readers turn back
          // into a null CalendarTable.
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
      }
    };
    // Delete-by-key adapter. handle() binds one QrCodeTable and executes the delete, so only the
    // row whose key equals the object's key is removed.
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<QrCodeTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key alone. The other fields of the passed object, embedded ones included,
        // may differ from the stored row and the delete still happens.
        return "DELETE FROM `QrCodeTable` WHERE `primaryKeyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCodeTable value) {
        // Only parameter 1 exists. An object still holding key 0 targets a row whose primaryKeyId
        // is 0, not the row its insert created, because nullif is applied only on insert.
        stmt.bindLong(1, value.getPrimaryKeyId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered delete that removes all rows, whatever their collect or deleted flags.
        final String _query = "delete from QrCodeTable";
        return _query;
      }
    };
    this.deleteByValueStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose valueString equals the bound text is removed, so duplicate rows for the
        // same value all go in one call.
        final String _query = "delete from QrCodeTable where valueString=?";
        return _query;
      }
    };
  }

  /**
   * Writes one row inside its own transaction. If insert throws, the transaction ends without
   * being marked successful and is rolled back.
   */
  @Override
  public void insertCode(final QrCodeTable qrCode) {
    // Room's check: it throws IllegalStateException when this runs in a coroutine context
    // inherited from a suspending Room transaction while the current thread is not inside that
    // transaction.
    this.database.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one nests inside it. Nothing is committed
    // until the outermost transaction ends successfully.
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(qrCode);
      // Success must be marked after the insert and before endTransaction. Without it,
      // endTransaction rolls the write back.
      this.database.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is never left open.
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<QrCodeTable> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter acquires its compiled statement once for the whole list and rebinds all 39
      // parameters for each element before executing it.
      insertionAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertCodeReturnId(final QrCodeTable qrCode) {
    this.database.assertNotSuspendingTransaction();
    // Declared outside the try so that the value assigned inside it can still be returned after
    // the finally has ended the transaction.
    long _result;
    this.database.beginTransaction();
    try {
      // The insert and the id read happen in one statement execution, so the returned id belongs
      // to this row, not to another insert.
      _result = insertionAdapter.insertAndReturnId(qrCode);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    // Returned only after endTransaction. If this transaction is nested in a caller's, the row is
    // not yet committed when the id is returned.
    return _result;
  }

  @Override
  public void deleteCode(final QrCodeTable qrCode) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle() returns the number of rows removed, and this method drops it, so callers cannot
      // tell whether a row existed.
      deletionOrUpdateAdapter.handle(qrCode);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }


  @Override
  public void deleteByValue(final String valueString) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. It is released in
    // the finally after the transaction ends, so it goes back to its holder on every path.
    final SupportSQLiteStatement _stmt = deleteByValueStatement.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL. Because valueString=NULL is never true in SQL,
    // deleteByValue(null) removes nothing, not even rows whose valueString is NULL.
    if (valueString == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, valueString);
    }
    this.database.beginTransaction();
    try {
      // Returns the count of removed rows, which is discarded here.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Every acquire must be followed by a release. Without it, the holder stays locked and the
      // next call compiles a fresh statement instead of reusing this one.
      deleteByValueStatement.release(_stmt);
    }
  }

  @Override
  public List<QrCodeTable> getDeletedByType(int codeType, int formatType, boolean deleted) {
    // Parameter order is deleted, codeType, formatType, and the binds below use indexes 1, 2 and 3
    // in that order. Rows with equal createTime come back in no guaranteed order.
    final String _sql = "select * from QrCodeTable where deleted=? and codeType=? and formatType=? order by createTime desc ";
    // Takes a pooled query object sized for three arguments. It is handed back to the pool by the
    // release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    // deleted=true binds 1 and false binds 0. A stored value such as 2 would read back as true but
    // match neither filter.
    _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, codeType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, formatType);
    this.database.assertNotSuspendingTransaction();
    // Runs the select with no cancellation signal. The returned cursor must be closed, which the
    // finally does.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing from the result, so renaming a column means
      // changing the SQL, the bind and these lookups together.
      final int _cursorIndexOfPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKeyId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "formatType");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfScanWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_id");
      final int _cursorIndexOfScanWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_ssid");
      final int _cursorIndexOfScanWifiPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_password");
      final int _cursorIndexOfScanWifiEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_encryptionType");
      final int _cursorIndexOfScanTelephoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_id");
      final int _cursorIndexOfScanTelephoneTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_telephone");
      final int _cursorIndexOfScanEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_id");
      final int _cursorIndexOfScanEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_address");
      final int _cursorIndexOfScanEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_subject");
      final int _cursorIndexOfScanEmailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_body");
      final int _cursorIndexOfScanContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_id");
      final int _cursorIndexOfScanContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_name");
      final int _cursorIndexOfScanContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_address");
      final int _cursorIndexOfScanContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_email");
      final int _cursorIndexOfScanContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_phone");
      final int _cursorIndexOfScanGeoPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_id");
      final int _cursorIndexOfScanGeoPointLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_latitude");
      final int _cursorIndexOfScanGeoPointLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_longitude");
      final int _cursorIndexOfScanGeoPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_title");
      final int _cursorIndexOfScanSmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_id");
      final int _cursorIndexOfScanSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_message");
      final int _cursorIndexOfScanSmsPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_phoneNumber");
      final int _cursorIndexOfScanUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_id");
      final int _cursorIndexOfScanUrlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_url");
      final int _cursorIndexOfScanEventPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_primaryKeyId");
      final int _cursorIndexOfScanEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_title");
      final int _cursorIndexOfScanEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_location");
      final int _cursorIndexOfScanEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_description");
      final int _cursorIndexOfScanEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_start");
      final int _cursorIndexOfScanEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_end");
      // Sized from the cursor's row count so the list does not grow while it fills. A count of
      // zero gives an empty list that is returned as is.
      final List<QrCodeTable> _result = new ArrayList<QrCodeTable>(_cursor.getCount());
      // Builds one QrCodeTable per row and appends it in cursor order, which keeps the
      // createTime-descending order of the query.
      while(_cursor.moveToNext()) {
        final QrCodeTable _item;
        final long _tmpPrimaryKeyId;
        // primaryKeyId and createTime are read as long; sourceType, codeType and formatType are
        // read as int.
        _tmpPrimaryKeyId = _cursor.getLong(_cursorIndexOfPrimaryKeyId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        final int _tmpFormatType;
        _tmpFormatType = _cursor.getInt(_cursorIndexOfFormatType);
        final String _tmpAlias;
        // Strings are checked with isNull first, so SQL NULL maps explicitly to Java null.
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        final boolean _tmpCollect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollect);
        // Any non-zero integer counts as true, which matches the 1/0 that bind writes.
        _tmpCollect = _tmp_1 != 0;
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_2 != 0;
        final WifiTable _tmpWifi;
        // WifiTable is null only when all four of its columns are NULL; one non-NULL column is
        // enough to build it. Example: a row inserted without a WifiTable has NULL in 10–13 and
        // reads back null. A row inserted with id 5 and a null SSID reads back as a WifiTable with
        // id 5 and a null SSID.
        if (_cursor.isNull(_cursorIndexOfScanWifiId) && _cursor.isNull(_cursorIndexOfScanWifiSsid) && _cursor.isNull(_cursorIndexOfScanWifiPassword) && _cursor.isNull(_cursorIndexOfScanWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          final long _tmpId;
          // The id and encryption type are read as plain long and int with no null test. For rows
          // written by bind, both are always set whenever the object exists.
          _tmpId = _cursor.getLong(_cursorIndexOfScanWifiId);
          final String _tmpSsid;
          if (_cursor.isNull(_cursorIndexOfScanWifiSsid)) {
            _tmpSsid = null;
          } else {
            _tmpSsid = _cursor.getString(_cursorIndexOfScanWifiSsid);
          }
          final String _tmpPassword;
          if (_cursor.isNull(_cursorIndexOfScanWifiPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _cursor.getString(_cursorIndexOfScanWifiPassword);
          }
          final int _tmpEncryptionType;
          _tmpEncryptionType = _cursor.getInt(_cursorIndexOfScanWifiEncryptionType);
          _tmpWifi = new WifiTable(_tmpId,_tmpSsid,_tmpPassword,_tmpEncryptionType);
        }
        final PhoneTable _tmpPhoneTable;
        // PhoneTable is rebuilt when either of its two columns holds a value.
        if (_cursor.isNull(_cursorIndexOfScanTelephoneId) && _cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
          _tmpPhoneTable = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfScanTelephoneId);
          final String _tmpTelephone;
          if (_cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
            _tmpTelephone = null;
          } else {
            _tmpTelephone = _cursor.getString(_cursorIndexOfScanTelephoneTelephone);
          }
          _tmpPhoneTable = new PhoneTable(_tmpId_1,_tmpTelephone);
        }
        final EmailTable _tmpEmailTable;
        // EmailTable is null only when id, address, subject and body are all NULL.
        if (_cursor.isNull(_cursorIndexOfScanEmailId) && _cursor.isNull(_cursorIndexOfScanEmailAddress) && _cursor.isNull(_cursorIndexOfScanEmailSubject) && _cursor.isNull(_cursorIndexOfScanEmailBody)) {
          _tmpEmailTable = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfScanEmailId);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfScanEmailAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfScanEmailAddress);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfScanEmailSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfScanEmailSubject);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfScanEmailBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfScanEmailBody);
          }
          _tmpEmailTable = new EmailTable(_tmpId_2,_tmpAddress,_tmpSubject,_tmpBody);
        }
        final ContactTable _tmpContactTable;
        // The ContactTable test spans five columns. Adding a contact field means extending this
        // test, the index lookups and the bind block together.
        if (_cursor.isNull(_cursorIndexOfScanContactId) && _cursor.isNull(_cursorIndexOfScanContactName) && _cursor.isNull(_cursorIndexOfScanContactAddress) && _cursor.isNull(_cursorIndexOfScanContactEmail) && _cursor.isNull(_cursorIndexOfScanContactPhone)) {
          _tmpContactTable = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfScanContactId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfScanContactName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfScanContactName);
          }
          final String _tmpAddress_1;
          if (_cursor.isNull(_cursorIndexOfScanContactAddress)) {
            _tmpAddress_1 = null;
          } else {
            _tmpAddress_1 = _cursor.getString(_cursorIndexOfScanContactAddress);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfScanContactEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfScanContactEmail);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfScanContactPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfScanContactPhone);
          }
          _tmpContactTable = new ContactTable(_tmpId_3,_tmpName,_tmpAddress_1,_tmpEmail,_tmpPhone);
        }
        final CoordinatesTable _tmpCoordinatesTable;
        // Coordinates come back as the stored strings; nothing here parses them as numbers.
        if (_cursor.isNull(_cursorIndexOfScanGeoPointId) && _cursor.isNull(_cursorIndexOfScanGeoPointLatitude) && _cursor.isNull(_cursorIndexOfScanGeoPointLongitude) && _cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
          _tmpCoordinatesTable = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfScanGeoPointId);
          final String _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getString(_cursorIndexOfScanGeoPointLatitude);
          }
          final String _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getString(_cursorIndexOfScanGeoPointLongitude);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfScanGeoPointTitle);
          }
          _tmpCoordinatesTable = new CoordinatesTable(_tmpId_4,_tmpLatitude,_tmpLongitude,_tmpTitle);
        }
        final SmsTable _tmpSmsBean;
        // SmsTable is null only when id, message and phone number are all NULL.
        if (_cursor.isNull(_cursorIndexOfScanSmsId) && _cursor.isNull(_cursorIndexOfScanSmsMessage) && _cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
          _tmpSmsBean = null;
        } else {
          final long _tmpId_5;
          _tmpId_5 = _cursor.getLong(_cursorIndexOfScanSmsId);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfScanSmsMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfScanSmsMessage);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfScanSmsPhoneNumber);
          }
          _tmpSmsBean = new SmsTable(_tmpId_5,_tmpMessage,_tmpPhoneNumber);
        }
        final UrlTable _tmpUrlTable;
        // UrlTable is rebuilt when either column 32 or column 33 holds a value.
        if (_cursor.isNull(_cursorIndexOfScanUrlId) && _cursor.isNull(_cursorIndexOfScanUrlUrl)) {
          _tmpUrlTable = null;
        } else {
          final long _tmpId_6;
          _tmpId_6 = _cursor.getLong(_cursorIndexOfScanUrlId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfScanUrlUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfScanUrlUrl);
          }
          _tmpUrlTable = new UrlTable(_tmpId_6,_tmpUrl);
        }
        final CalendarTable _tmpCalendarTable;
        // The CalendarTable test covers all six event columns, including the two numeric times.
        if (_cursor.isNull(_cursorIndexOfScanEventPrimaryKeyId) && _cursor.isNull(_cursorIndexOfScanEventTitle) && _cursor.isNull(_cursorIndexOfScanEventLocation) && _cursor.isNull(_cursorIndexOfScanEventDescription) && _cursor.isNull(_cursorIndexOfScanEventStart) && _cursor.isNull(_cursorIndexOfScanEventEnd)) {
          _tmpCalendarTable = null;
        } else {
          final long _tmpPrimaryKeyId_1;
          _tmpPrimaryKeyId_1 = _cursor.getLong(_cursorIndexOfScanEventPrimaryKeyId);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfScanEventTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfScanEventTitle);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfScanEventLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfScanEventLocation);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfScanEventDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfScanEventDescription);
          }
          // Start and end keep SQL NULL as a null Long instead of a number, so a missing time
          // stays distinct from a stored zero.
          final Long _tmpStart;
          if (_cursor.isNull(_cursorIndexOfScanEventStart)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getLong(_cursorIndexOfScanEventStart);
          }
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfScanEventEnd)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfScanEventEnd);
          }
          _tmpCalendarTable = new CalendarTable(_tmpPrimaryKeyId_1,_tmpTitle_1,_tmpLocation,_tmpDescription,_tmpStart,_tmpEnd);
        }
        // Argument order must match the QrCodeTable constructor: the nine base values, then the
        // eight embedded objects in column order. Any embedded object may be null.
        _item = new QrCodeTable(_tmpPrimaryKeyId,_tmpCreateTime,_tmpSourceType,_tmpCodeType,_tmpFormatType,_tmpAlias,_tmpValueString,_tmpCollect,_tmpDeleted,_tmpWifi,_tmpPhoneTable,_tmpEmailTable,_tmpContactTable,_tmpCoordinatesTable,_tmpSmsBean,_tmpUrlTable,_tmpCalendarTable);
        _result.add(_item);
      }
      // The return value is computed before the finally runs; the cursor and query are released
      // afterwards in either case.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. This happens on success and also
      // after an exception thrown while reading rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QrCodeTable> getCollected(boolean collect) {
    // A single parameter for collect; unlike getCollectedByType, no type restriction is applied.
    final String _sql = "select * from QrCodeTable where collect=? order by createTime desc ";
    // Pooled query sized for one argument, released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // collect=true binds 1. A row written by bind with collect true holds 1 and matches.
    _tmp = collect ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.database.assertNotSuspendingTransaction();
    // Read with no transaction of its own and no cancellation signal; the cursor is closed in the
    // finally.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Looked up by name once per call, using the same 39 column names as the insert statement.
      final int _cursorIndexOfPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKeyId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "formatType");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfScanWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_id");
      final int _cursorIndexOfScanWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_ssid");
      final int _cursorIndexOfScanWifiPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_password");
      final int _cursorIndexOfScanWifiEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_encryptionType");
      final int _cursorIndexOfScanTelephoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_id");
      final int _cursorIndexOfScanTelephoneTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_telephone");
      final int _cursorIndexOfScanEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_id");
      final int _cursorIndexOfScanEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_address");
      final int _cursorIndexOfScanEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_subject");
      final int _cursorIndexOfScanEmailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_body");
      final int _cursorIndexOfScanContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_id");
      final int _cursorIndexOfScanContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_name");
      final int _cursorIndexOfScanContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_address");
      final int _cursorIndexOfScanContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_email");
      final int _cursorIndexOfScanContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_phone");
      final int _cursorIndexOfScanGeoPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_id");
      final int _cursorIndexOfScanGeoPointLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_latitude");
      final int _cursorIndexOfScanGeoPointLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_longitude");
      final int _cursorIndexOfScanGeoPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_title");
      final int _cursorIndexOfScanSmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_id");
      final int _cursorIndexOfScanSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_message");
      final int _cursorIndexOfScanSmsPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_phoneNumber");
      final int _cursorIndexOfScanUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_id");
      final int _cursorIndexOfScanUrlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_url");
      final int _cursorIndexOfScanEventPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_primaryKeyId");
      final int _cursorIndexOfScanEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_title");
      final int _cursorIndexOfScanEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_location");
      final int _cursorIndexOfScanEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_description");
      final int _cursorIndexOfScanEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_start");
      final int _cursorIndexOfScanEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_end");
      // A result with no matching rows gives an empty list rather than null.
      final List<QrCodeTable> _result = new ArrayList<QrCodeTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QrCodeTable _item;
        final long _tmpPrimaryKeyId;
        _tmpPrimaryKeyId = _cursor.getLong(_cursorIndexOfPrimaryKeyId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        final int _tmpFormatType;
        _tmpFormatType = _cursor.getInt(_cursorIndexOfFormatType);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        final boolean _tmpCollect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollect);
        // For this query, the flag read back equals the argument on every returned row. Only
        // stored 1 matches true and only stored 0 matches false, so both read back as the bound
        // value.
        _tmpCollect = _tmp_1 != 0;
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_2 != 0;
        final WifiTable _tmpWifi;
        // Example: a row stored with a WifiTable holding id 3, an SSID, a null password and type 2
        // has only column 12 NULL. The all-NULL test fails, and a WifiTable with id 3, that SSID,
        // a null password and type 2 is rebuilt.
        if (_cursor.isNull(_cursorIndexOfScanWifiId) && _cursor.isNull(_cursorIndexOfScanWifiSsid) && _cursor.isNull(_cursorIndexOfScanWifiPassword) && _cursor.isNull(_cursorIndexOfScanWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfScanWifiId);
          final String _tmpSsid;
          if (_cursor.isNull(_cursorIndexOfScanWifiSsid)) {
            _tmpSsid = null;
          } else {
            _tmpSsid = _cursor.getString(_cursorIndexOfScanWifiSsid);
          }
          final String _tmpPassword;
          if (_cursor.isNull(_cursorIndexOfScanWifiPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _cursor.getString(_cursorIndexOfScanWifiPassword);
          }
          final int _tmpEncryptionType;
          _tmpEncryptionType = _cursor.getInt(_cursorIndexOfScanWifiEncryptionType);
          _tmpWifi = new WifiTable(_tmpId,_tmpSsid,_tmpPassword,_tmpEncryptionType);
        }
        final PhoneTable _tmpPhoneTable;
        // A row written with a PhoneTable always has a non-NULL column 14, so it never collapses
        // to null here.
        if (_cursor.isNull(_cursorIndexOfScanTelephoneId) && _cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
          _tmpPhoneTable = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfScanTelephoneId);
          final String _tmpTelephone;
          if (_cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
            _tmpTelephone = null;
          } else {
            _tmpTelephone = _cursor.getString(_cursorIndexOfScanTelephoneTelephone);
          }
          _tmpPhoneTable = new PhoneTable(_tmpId_1,_tmpTelephone);
        }
        final EmailTable _tmpEmailTable;
        // An EmailTable with every string null still comes back as an object, because its id
        // column is set.
        if (_cursor.isNull(_cursorIndexOfScanEmailId) && _cursor.isNull(_cursorIndexOfScanEmailAddress) && _cursor.isNull(_cursorIndexOfScanEmailSubject) && _cursor.isNull(_cursorIndexOfScanEmailBody)) {
          _tmpEmailTable = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfScanEmailId);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfScanEmailAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfScanEmailAddress);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfScanEmailSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfScanEmailSubject);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfScanEmailBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfScanEmailBody);
          }
          _tmpEmailTable = new EmailTable(_tmpId_2,_tmpAddress,_tmpSubject,_tmpBody);
        }
        final ContactTable _tmpContactTable;
        // The ContactTable is kept whenever any of its five columns is set; its strings stay null
        // individually.
        if (_cursor.isNull(_cursorIndexOfScanContactId) && _cursor.isNull(_cursorIndexOfScanContactName) && _cursor.isNull(_cursorIndexOfScanContactAddress) && _cursor.isNull(_cursorIndexOfScanContactEmail) && _cursor.isNull(_cursorIndexOfScanContactPhone)) {
          _tmpContactTable = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfScanContactId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfScanContactName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfScanContactName);
          }
          final String _tmpAddress_1;
          if (_cursor.isNull(_cursorIndexOfScanContactAddress)) {
            _tmpAddress_1 = null;
          } else {
            _tmpAddress_1 = _cursor.getString(_cursorIndexOfScanContactAddress);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfScanContactEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfScanContactEmail);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfScanContactPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfScanContactPhone);
          }
          _tmpContactTable = new ContactTable(_tmpId_3,_tmpName,_tmpAddress_1,_tmpEmail,_tmpPhone);
        }
        final CoordinatesTable _tmpCoordinatesTable;
        // The CoordinatesTable keeps its latitude and longitude as the text that was stored.
        if (_cursor.isNull(_cursorIndexOfScanGeoPointId) && _cursor.isNull(_cursorIndexOfScanGeoPointLatitude) && _cursor.isNull(_cursorIndexOfScanGeoPointLongitude) && _cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
          _tmpCoordinatesTable = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfScanGeoPointId);
          final String _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getString(_cursorIndexOfScanGeoPointLatitude);
          }
          final String _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getString(_cursorIndexOfScanGeoPointLongitude);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfScanGeoPointTitle);
          }
          _tmpCoordinatesTable = new CoordinatesTable(_tmpId_4,_tmpLatitude,_tmpLongitude,_tmpTitle);
        }
        final SmsTable _tmpSmsBean;
        // An SmsTable with a message but no phone number reads back with a null phone number.
        if (_cursor.isNull(_cursorIndexOfScanSmsId) && _cursor.isNull(_cursorIndexOfScanSmsMessage) && _cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
          _tmpSmsBean = null;
        } else {
          final long _tmpId_5;
          _tmpId_5 = _cursor.getLong(_cursorIndexOfScanSmsId);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfScanSmsMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfScanSmsMessage);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfScanSmsPhoneNumber);
          }
          _tmpSmsBean = new SmsTable(_tmpId_5,_tmpMessage,_tmpPhoneNumber);
        }
        final UrlTable _tmpUrlTable;
        // The UrlTable text stays null when column 33 is NULL, even though the object itself is
        // built.
        if (_cursor.isNull(_cursorIndexOfScanUrlId) && _cursor.isNull(_cursorIndexOfScanUrlUrl)) {
          _tmpUrlTable = null;
        } else {
          final long _tmpId_6;
          _tmpId_6 = _cursor.getLong(_cursorIndexOfScanUrlId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfScanUrlUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfScanUrlUrl);
          }
          _tmpUrlTable = new UrlTable(_tmpId_6,_tmpUrl);
        }
        final CalendarTable _tmpCalendarTable;
        // A CalendarTable with only a start time is still rebuilt; its end stays null.
        if (_cursor.isNull(_cursorIndexOfScanEventPrimaryKeyId) && _cursor.isNull(_cursorIndexOfScanEventTitle) && _cursor.isNull(_cursorIndexOfScanEventLocation) && _cursor.isNull(_cursorIndexOfScanEventDescription) && _cursor.isNull(_cursorIndexOfScanEventStart) && _cursor.isNull(_cursorIndexOfScanEventEnd)) {
          _tmpCalendarTable = null;
        } else {
          final long _tmpPrimaryKeyId_1;
          _tmpPrimaryKeyId_1 = _cursor.getLong(_cursorIndexOfScanEventPrimaryKeyId);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfScanEventTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfScanEventTitle);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfScanEventLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfScanEventLocation);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfScanEventDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfScanEventDescription);
          }
          final Long _tmpStart;
          if (_cursor.isNull(_cursorIndexOfScanEventStart)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getLong(_cursorIndexOfScanEventStart);
          }
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfScanEventEnd)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfScanEventEnd);
          }
          _tmpCalendarTable = new CalendarTable(_tmpPrimaryKeyId_1,_tmpTitle_1,_tmpLocation,_tmpDescription,_tmpStart,_tmpEnd);
        }
        // Same argument order as the QrCodeTable constructor: nine base values, then the eight
        // embedded objects.
        _item = new QrCodeTable(_tmpPrimaryKeyId,_tmpCreateTime,_tmpSourceType,_tmpCodeType,_tmpFormatType,_tmpAlias,_tmpValueString,_tmpCollect,_tmpDeleted,_tmpWifi,_tmpPhoneTable,_tmpEmailTable,_tmpContactTable,_tmpCoordinatesTable,_tmpSmsBean,_tmpUrlTable,_tmpCalendarTable);
        _result.add(_item);
      }
      // Holds only rows with the requested collect flag, in createTime-descending order.
      return _result;
    } finally {
      // Cleanup order matches the other readers: close the cursor, then return the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QrCodeTable> getCollectedByType(int codeType, int formatType, boolean collect) {
    // The three conditions are joined with AND, so a row must satisfy all of them to be returned.
    final String _sql = "select * from QrCodeTable where collect=? and codeType=? and formatType=? order by createTime desc ";
    // Pooled query with three argument slots, released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    // Example: getCollectedByType(2, 5, true) binds 1, 2, 5 to the three placeholders, in that
    // order.
    _tmp = collect ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, codeType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, formatType);
    this.database.assertNotSuspendingTransaction();
    // Read with no transaction of its own and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Index lookups by name; a missing column throws before any row is read.
      final int _cursorIndexOfPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKeyId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "formatType");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfScanWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_id");
      final int _cursorIndexOfScanWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_ssid");
      final int _cursorIndexOfScanWifiPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_password");
      final int _cursorIndexOfScanWifiEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_encryptionType");
      final int _cursorIndexOfScanTelephoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_id");
      final int _cursorIndexOfScanTelephoneTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_telephone");
      final int _cursorIndexOfScanEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_id");
      final int _cursorIndexOfScanEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_address");
      final int _cursorIndexOfScanEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_subject");
      final int _cursorIndexOfScanEmailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_body");
      final int _cursorIndexOfScanContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_id");
      final int _cursorIndexOfScanContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_name");
      final int _cursorIndexOfScanContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_address");
      final int _cursorIndexOfScanContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_email");
      final int _cursorIndexOfScanContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_phone");
      final int _cursorIndexOfScanGeoPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_id");
      final int _cursorIndexOfScanGeoPointLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_latitude");
      final int _cursorIndexOfScanGeoPointLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_longitude");
      final int _cursorIndexOfScanGeoPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_title");
      final int _cursorIndexOfScanSmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_id");
      final int _cursorIndexOfScanSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_message");
      final int _cursorIndexOfScanSmsPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_phoneNumber");
      final int _cursorIndexOfScanUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_id");
      final int _cursorIndexOfScanUrlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_url");
      final int _cursorIndexOfScanEventPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_primaryKeyId");
      final int _cursorIndexOfScanEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_title");
      final int _cursorIndexOfScanEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_location");
      final int _cursorIndexOfScanEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_description");
      final int _cursorIndexOfScanEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_start");
      final int _cursorIndexOfScanEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_end");
      // Pre-sized from the row count; no match gives an empty list.
      final List<QrCodeTable> _result = new ArrayList<QrCodeTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QrCodeTable _item;
        final long _tmpPrimaryKeyId;
        _tmpPrimaryKeyId = _cursor.getLong(_cursorIndexOfPrimaryKeyId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        final int _tmpFormatType;
        _tmpFormatType = _cursor.getInt(_cursorIndexOfFormatType);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        final boolean _tmpCollect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollect);
        // Reads back as true for every returned row when collect was true, because only stored 1
        // matched.
        _tmpCollect = _tmp_1 != 0;
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_2 != 0;
        final WifiTable _tmpWifi;
        // WifiTable is null only if all four Wi-Fi columns are NULL.
        if (_cursor.isNull(_cursorIndexOfScanWifiId) && _cursor.isNull(_cursorIndexOfScanWifiSsid) && _cursor.isNull(_cursorIndexOfScanWifiPassword) && _cursor.isNull(_cursorIndexOfScanWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfScanWifiId);
          final String _tmpSsid;
          if (_cursor.isNull(_cursorIndexOfScanWifiSsid)) {
            _tmpSsid = null;
          } else {
            _tmpSsid = _cursor.getString(_cursorIndexOfScanWifiSsid);
          }
          final String _tmpPassword;
          if (_cursor.isNull(_cursorIndexOfScanWifiPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _cursor.getString(_cursorIndexOfScanWifiPassword);
          }
          final int _tmpEncryptionType;
          _tmpEncryptionType = _cursor.getInt(_cursorIndexOfScanWifiEncryptionType);
          _tmpWifi = new WifiTable(_tmpId,_tmpSsid,_tmpPassword,_tmpEncryptionType);
        }
        final PhoneTable _tmpPhoneTable;
        // PhoneTable collapses to null only when both its id and its number are NULL.
        if (_cursor.isNull(_cursorIndexOfScanTelephoneId) && _cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
          _tmpPhoneTable = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfScanTelephoneId);
          final String _tmpTelephone;
          if (_cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
            _tmpTelephone = null;
          } else {
            _tmpTelephone = _cursor.getString(_cursorIndexOfScanTelephoneTelephone);
          }
          _tmpPhoneTable = new PhoneTable(_tmpId_1,_tmpTelephone);
        }
        final EmailTable _tmpEmailTable;
        // EmailTable is rebuilt whenever any of its four columns is set.
        if (_cursor.isNull(_cursorIndexOfScanEmailId) && _cursor.isNull(_cursorIndexOfScanEmailAddress) && _cursor.isNull(_cursorIndexOfScanEmailSubject) && _cursor.isNull(_cursorIndexOfScanEmailBody)) {
          _tmpEmailTable = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfScanEmailId);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfScanEmailAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfScanEmailAddress);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfScanEmailSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfScanEmailSubject);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfScanEmailBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfScanEmailBody);
          }
          _tmpEmailTable = new EmailTable(_tmpId_2,_tmpAddress,_tmpSubject,_tmpBody);
        }
        final ContactTable _tmpContactTable;
        // The five-column contact test must match the five binds at 20–24.
        if (_cursor.isNull(_cursorIndexOfScanContactId) && _cursor.isNull(_cursorIndexOfScanContactName) && _cursor.isNull(_cursorIndexOfScanContactAddress) && _cursor.isNull(_cursorIndexOfScanContactEmail) && _cursor.isNull(_cursorIndexOfScanContactPhone)) {
          _tmpContactTable = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfScanContactId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfScanContactName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfScanContactName);
          }
          final String _tmpAddress_1;
          if (_cursor.isNull(_cursorIndexOfScanContactAddress)) {
            _tmpAddress_1 = null;
          } else {
            _tmpAddress_1 = _cursor.getString(_cursorIndexOfScanContactAddress);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfScanContactEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfScanContactEmail);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfScanContactPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfScanContactPhone);
          }
          _tmpContactTable = new ContactTable(_tmpId_3,_tmpName,_tmpAddress_1,_tmpEmail,_tmpPhone);
        }
        final CoordinatesTable _tmpCoordinatesTable;
        // Geo columns are rebuilt as text; the title is independent of the coordinates.
        if (_cursor.isNull(_cursorIndexOfScanGeoPointId) && _cursor.isNull(_cursorIndexOfScanGeoPointLatitude) && _cursor.isNull(_cursorIndexOfScanGeoPointLongitude) && _cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
          _tmpCoordinatesTable = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfScanGeoPointId);
          final String _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getString(_cursorIndexOfScanGeoPointLatitude);
          }
          final String _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getString(_cursorIndexOfScanGeoPointLongitude);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfScanGeoPointTitle);
          }
          _tmpCoordinatesTable = new CoordinatesTable(_tmpId_4,_tmpLatitude,_tmpLongitude,_tmpTitle);
        }
        final SmsTable _tmpSmsBean;
        // Three SMS columns decide whether SmsTable is null.
        if (_cursor.isNull(_cursorIndexOfScanSmsId) && _cursor.isNull(_cursorIndexOfScanSmsMessage) && _cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
          _tmpSmsBean = null;
        } else {
          final long _tmpId_5;
          _tmpId_5 = _cursor.getLong(_cursorIndexOfScanSmsId);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfScanSmsMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfScanSmsMessage);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfScanSmsPhoneNumber);
          }
          _tmpSmsBean = new SmsTable(_tmpId_5,_tmpMessage,_tmpPhoneNumber);
        }
        final UrlTable _tmpUrlTable;
        // Two URL columns decide whether UrlTable is null.
        if (_cursor.isNull(_cursorIndexOfScanUrlId) && _cursor.isNull(_cursorIndexOfScanUrlUrl)) {
          _tmpUrlTable = null;
        } else {
          final long _tmpId_6;
          _tmpId_6 = _cursor.getLong(_cursorIndexOfScanUrlId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfScanUrlUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfScanUrlUrl);
          }
          _tmpUrlTable = new UrlTable(_tmpId_6,_tmpUrl);
        }
        final CalendarTable _tmpCalendarTable;
        // Six event columns decide whether CalendarTable is null.
        if (_cursor.isNull(_cursorIndexOfScanEventPrimaryKeyId) && _cursor.isNull(_cursorIndexOfScanEventTitle) && _cursor.isNull(_cursorIndexOfScanEventLocation) && _cursor.isNull(_cursorIndexOfScanEventDescription) && _cursor.isNull(_cursorIndexOfScanEventStart) && _cursor.isNull(_cursorIndexOfScanEventEnd)) {
          _tmpCalendarTable = null;
        } else {
          final long _tmpPrimaryKeyId_1;
          _tmpPrimaryKeyId_1 = _cursor.getLong(_cursorIndexOfScanEventPrimaryKeyId);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfScanEventTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfScanEventTitle);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfScanEventLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfScanEventLocation);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfScanEventDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfScanEventDescription);
          }
          final Long _tmpStart;
          if (_cursor.isNull(_cursorIndexOfScanEventStart)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getLong(_cursorIndexOfScanEventStart);
          }
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfScanEventEnd)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfScanEventEnd);
          }
          _tmpCalendarTable = new CalendarTable(_tmpPrimaryKeyId_1,_tmpTitle_1,_tmpLocation,_tmpDescription,_tmpStart,_tmpEnd);
        }
        // Each embedded object is already null or built at this point, so the constructor receives
        // them as they are.
        _item = new QrCodeTable(_tmpPrimaryKeyId,_tmpCreateTime,_tmpSourceType,_tmpCodeType,_tmpFormatType,_tmpAlias,_tmpValueString,_tmpCollect,_tmpDeleted,_tmpWifi,_tmpPhoneTable,_tmpEmailTable,_tmpContactTable,_tmpCoordinatesTable,_tmpSmsBean,_tmpUrlTable,_tmpCalendarTable);
        _result.add(_item);
      }
      // Every returned row matches all three filters, ordered newest createTime first.
      return _result;
    } finally {
      // Closed and released even when building a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QrCodeTable> getDeleted(boolean deleted) {
    // One parameter; codeType, formatType and collect do not restrict this query.
    final String _sql = "select * from QrCodeTable where deleted=? order by createTime desc ";
    // Pooled query with one argument slot, released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // deleted=false binds 0, which matches rows whose bind wrote 0 for a false flag.
    _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.database.assertNotSuspendingTransaction();
    // Read with no transaction of its own and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Resolved by name once per call, before iterating.
      final int _cursorIndexOfPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKeyId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "formatType");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfScanWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_id");
      final int _cursorIndexOfScanWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_ssid");
      final int _cursorIndexOfScanWifiPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_password");
      final int _cursorIndexOfScanWifiEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_wifi_encryptionType");
      final int _cursorIndexOfScanTelephoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_id");
      final int _cursorIndexOfScanTelephoneTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_telephone_telephone");
      final int _cursorIndexOfScanEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_id");
      final int _cursorIndexOfScanEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_address");
      final int _cursorIndexOfScanEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_subject");
      final int _cursorIndexOfScanEmailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_email_body");
      final int _cursorIndexOfScanContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_id");
      final int _cursorIndexOfScanContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_name");
      final int _cursorIndexOfScanContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_address");
      final int _cursorIndexOfScanContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_email");
      final int _cursorIndexOfScanContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_contact_phone");
      final int _cursorIndexOfScanGeoPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_id");
      final int _cursorIndexOfScanGeoPointLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_latitude");
      final int _cursorIndexOfScanGeoPointLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_longitude");
      final int _cursorIndexOfScanGeoPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_geo_point_title");
      final int _cursorIndexOfScanSmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_id");
      final int _cursorIndexOfScanSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_message");
      final int _cursorIndexOfScanSmsPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_sms_phoneNumber");
      final int _cursorIndexOfScanUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_id");
      final int _cursorIndexOfScanUrlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_url_url");
      final int _cursorIndexOfScanEventPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_primaryKeyId");
      final int _cursorIndexOfScanEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_title");
      final int _cursorIndexOfScanEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_location");
      final int _cursorIndexOfScanEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_description");
      final int _cursorIndexOfScanEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_start");
      final int _cursorIndexOfScanEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_event_end");
      // A result with no matches gives an empty list, never null.
      final List<QrCodeTable> _result = new ArrayList<QrCodeTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QrCodeTable _item;
        final long _tmpPrimaryKeyId;
        _tmpPrimaryKeyId = _cursor.getLong(_cursorIndexOfPrimaryKeyId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        final int _tmpFormatType;
        _tmpFormatType = _cursor.getInt(_cursorIndexOfFormatType);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        final boolean _tmpCollect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollect);
        _tmpCollect = _tmp_1 != 0;
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        // For this query, the flag read back equals the argument on every returned row.
        _tmpDeleted = _tmp_2 != 0;
        final WifiTable _tmpWifi;
        // All four Wi-Fi columns NULL gives a null WifiTable; otherwise the object is rebuilt.
        if (_cursor.isNull(_cursorIndexOfScanWifiId) && _cursor.isNull(_cursorIndexOfScanWifiSsid) && _cursor.isNull(_cursorIndexOfScanWifiPassword) && _cursor.isNull(_cursorIndexOfScanWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfScanWifiId);
          final String _tmpSsid;
          if (_cursor.isNull(_cursorIndexOfScanWifiSsid)) {
            _tmpSsid = null;
          } else {
            _tmpSsid = _cursor.getString(_cursorIndexOfScanWifiSsid);
          }
          final String _tmpPassword;
          if (_cursor.isNull(_cursorIndexOfScanWifiPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _cursor.getString(_cursorIndexOfScanWifiPassword);
          }
          final int _tmpEncryptionType;
          _tmpEncryptionType = _cursor.getInt(_cursorIndexOfScanWifiEncryptionType);
          _tmpWifi = new WifiTable(_tmpId,_tmpSsid,_tmpPassword,_tmpEncryptionType);
        }
        final PhoneTable _tmpPhoneTable;
        // Both phone columns NULL gives a null PhoneTable.
        if (_cursor.isNull(_cursorIndexOfScanTelephoneId) && _cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
          _tmpPhoneTable = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfScanTelephoneId);
          final String _tmpTelephone;
          if (_cursor.isNull(_cursorIndexOfScanTelephoneTelephone)) {
            _tmpTelephone = null;
          } else {
            _tmpTelephone = _cursor.getString(_cursorIndexOfScanTelephoneTelephone);
          }
          _tmpPhoneTable = new PhoneTable(_tmpId_1,_tmpTelephone);
        }
        final EmailTable _tmpEmailTable;
        // All four email columns NULL gives a null EmailTable.
        if (_cursor.isNull(_cursorIndexOfScanEmailId) && _cursor.isNull(_cursorIndexOfScanEmailAddress) && _cursor.isNull(_cursorIndexOfScanEmailSubject) && _cursor.isNull(_cursorIndexOfScanEmailBody)) {
          _tmpEmailTable = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfScanEmailId);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfScanEmailAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfScanEmailAddress);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfScanEmailSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfScanEmailSubject);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfScanEmailBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfScanEmailBody);
          }
          _tmpEmailTable = new EmailTable(_tmpId_2,_tmpAddress,_tmpSubject,_tmpBody);
        }
        final ContactTable _tmpContactTable;
        // All five contact columns NULL gives a null ContactTable.
        if (_cursor.isNull(_cursorIndexOfScanContactId) && _cursor.isNull(_cursorIndexOfScanContactName) && _cursor.isNull(_cursorIndexOfScanContactAddress) && _cursor.isNull(_cursorIndexOfScanContactEmail) && _cursor.isNull(_cursorIndexOfScanContactPhone)) {
          _tmpContactTable = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfScanContactId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfScanContactName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfScanContactName);
          }
          final String _tmpAddress_1;
          if (_cursor.isNull(_cursorIndexOfScanContactAddress)) {
            _tmpAddress_1 = null;
          } else {
            _tmpAddress_1 = _cursor.getString(_cursorIndexOfScanContactAddress);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfScanContactEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfScanContactEmail);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfScanContactPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfScanContactPhone);
          }
          _tmpContactTable = new ContactTable(_tmpId_3,_tmpName,_tmpAddress_1,_tmpEmail,_tmpPhone);
        }
        final CoordinatesTable _tmpCoordinatesTable;
        // All four geo columns NULL gives a null CoordinatesTable.
        if (_cursor.isNull(_cursorIndexOfScanGeoPointId) && _cursor.isNull(_cursorIndexOfScanGeoPointLatitude) && _cursor.isNull(_cursorIndexOfScanGeoPointLongitude) && _cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
          _tmpCoordinatesTable = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfScanGeoPointId);
          final String _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getString(_cursorIndexOfScanGeoPointLatitude);
          }
          final String _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getString(_cursorIndexOfScanGeoPointLongitude);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfScanGeoPointTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfScanGeoPointTitle);
          }
          _tmpCoordinatesTable = new CoordinatesTable(_tmpId_4,_tmpLatitude,_tmpLongitude,_tmpTitle);
        }
        final SmsTable _tmpSmsBean;
        // All three SMS columns NULL gives a null SmsTable.
        if (_cursor.isNull(_cursorIndexOfScanSmsId) && _cursor.isNull(_cursorIndexOfScanSmsMessage) && _cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
          _tmpSmsBean = null;
        } else {
          final long _tmpId_5;
          _tmpId_5 = _cursor.getLong(_cursorIndexOfScanSmsId);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfScanSmsMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfScanSmsMessage);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfScanSmsPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfScanSmsPhoneNumber);
          }
          _tmpSmsBean = new SmsTable(_tmpId_5,_tmpMessage,_tmpPhoneNumber);
        }
        final UrlTable _tmpUrlTable;
        // Both URL columns NULL gives a null UrlTable.
        if (_cursor.isNull(_cursorIndexOfScanUrlId) && _cursor.isNull(_cursorIndexOfScanUrlUrl)) {
          _tmpUrlTable = null;
        } else {
          final long _tmpId_6;
          _tmpId_6 = _cursor.getLong(_cursorIndexOfScanUrlId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfScanUrlUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfScanUrlUrl);
          }
          _tmpUrlTable = new UrlTable(_tmpId_6,_tmpUrl);
        }
        final CalendarTable _tmpCalendarTable;
        // All six event columns NULL gives a null CalendarTable.
        if (_cursor.isNull(_cursorIndexOfScanEventPrimaryKeyId) && _cursor.isNull(_cursorIndexOfScanEventTitle) && _cursor.isNull(_cursorIndexOfScanEventLocation) && _cursor.isNull(_cursorIndexOfScanEventDescription) && _cursor.isNull(_cursorIndexOfScanEventStart) && _cursor.isNull(_cursorIndexOfScanEventEnd)) {
          _tmpCalendarTable = null;
        } else {
          final long _tmpPrimaryKeyId_1;
          _tmpPrimaryKeyId_1 = _cursor.getLong(_cursorIndexOfScanEventPrimaryKeyId);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfScanEventTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfScanEventTitle);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfScanEventLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfScanEventLocation);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfScanEventDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfScanEventDescription);
          }
          final Long _tmpStart;
          if (_cursor.isNull(_cursorIndexOfScanEventStart)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getLong(_cursorIndexOfScanEventStart);
          }
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfScanEventEnd)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfScanEventEnd);
          }
          _tmpCalendarTable = new CalendarTable(_tmpPrimaryKeyId_1,_tmpTitle_1,_tmpLocation,_tmpDescription,_tmpStart,_tmpEnd);
        }
        // The nine base values come first, then the eight embedded objects in column order.
        _item = new QrCodeTable(_tmpPrimaryKeyId,_tmpCreateTime,_tmpSourceType,_tmpCodeType,_tmpFormatType,_tmpAlias,_tmpValueString,_tmpCollect,_tmpDeleted,_tmpWifi,_tmpPhoneTable,_tmpEmailTable,_tmpContactTable,_tmpCoordinatesTable,_tmpSmsBean,_tmpUrlTable,_tmpCalendarTable);
        _result.add(_item);
      }
      // Rows come back newest createTime first, filtered only by the deleted flag.
      return _result;
    } finally {
      // Cursor first, then the pooled query, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed. Every column maps to a primitive, a String or a boxed Long, and
   * booleans are converted inline to 1/0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
