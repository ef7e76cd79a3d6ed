package app.db.qrcode

import com.galtevik.scanvista.data.db.table.QrCodeTable

/**
 * DAO of QrCodeTable, implemented by hand in [QrCodeDaoImpl] (no annotation processor runs).
 */
interface QrCodeDao {
    fun insertCode(qrCode: QrCodeTable)

    fun insertAll(list: List<QrCodeTable>)

    fun insertCodeReturnId(qrCode: QrCodeTable): Long

    fun deleteCode(qrCode: QrCodeTable)

    fun deleteByValue(valueString: String)

    fun getDeletedByType(codeType: Int, formatType: Int, deleted: Boolean): List<QrCodeTable>

    fun getCollected(collect: Boolean): List<QrCodeTable>

    fun getCollectedByType(codeType: Int, formatType: Int, collect: Boolean): List<QrCodeTable>

    fun getDeleted(deleted: Boolean): List<QrCodeTable>
}
