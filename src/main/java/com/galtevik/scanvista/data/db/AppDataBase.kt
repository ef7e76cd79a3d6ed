/*
 * Keeps one shared Room database for the QR code table; getDatabase builds it lazily on first
 * call, and queries may run on the main thread.
 */
package com.galtevik.scanvista.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.qrcode.QrCodeDao
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.table.QrCodeTable

@Database(
  entities = [
    QrCodeTable::class
  ],
  version = 1,
)
abstract class AppDataBase : RoomDatabase() {
  companion object {

    /**
     * Volatile lets threads that read outside the lock see a database another thread stored.
     */
    @Volatile
    private var instance: AppDataBase? = null

    fun buildDatabase(context: Context): AppDataBase {
      return Room.databaseBuilder(
        context.applicationContext,
          AppDataBase::class.java,
        "scan_vista.db"
      ).allowMainThreadQueries()
        .build()
    }

    fun getDatabase(context: Context = ScanApplication.mApplication): AppDataBase {
      if (instance == null) {
        synchronized(this) {
          // Checked again under the lock so two threads that both saw null build only one
          // database.
          if (instance == null)
            instance = buildDatabase(context)
        }
      }
      return instance!!
    }
  }

  abstract fun qrCodeDao(): QrCodeDao
}
