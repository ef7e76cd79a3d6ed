/*
 * Room entity for a contact; fromInfo builds it from an ML Kit barcode's contact info and value
 * turns it back into MECARD text. Only the barcode's first address, first phone and first email
 * are kept, and the name is taken in its formatted form.
 */
package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.Serializable

@Entity(tableName = "SCAN_ContactTable")
class ContactTable(

    @SuppressWarnings("AndroidUnresolvedRoomSymbol")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var name: String? = null,
    var address: String? = null,
    var email: String? = null,
    var phone: String? = null

) : Serializable {

    companion object {

        fun fromInfo(info: Barcode.ContactInfo): ContactTable {
            val con =  ContactTable(
                name = info.name?.formattedName
            )
            // With no addresses, or a first address that has no lines, address stays null.
            if (info.addresses.isNotEmpty()) {
                if (info.addresses[0].addressLines.isNotEmpty()) {
                    for (s in info.addresses[0].addressLines) {
                        // Parts keep their order, one space apart: ["A", "B"] give "A B".
                        con.address = if (con.address == null) s else "${con.address} $s"
                    }
                }
            }
            // Missing phones or emails leave those fields null.
            if (info.phones.isNotEmpty()) {
                con.phone = info.phones[0].number
            }
            if (info.emails.isNotEmpty()) {
                con.email = info.emails[0].address
            }
            return con
        }

    }
    val value: String
        get() {
            /*
            * 格式：MECARD:N:联系人姓名;ADR:地址;TEL:联系电话;EMAIL:电子邮件;
            * */
            return "MECARD:N:$name;ADR:$address;TEL:$phone;EMAIL:$email;"
        }
}
