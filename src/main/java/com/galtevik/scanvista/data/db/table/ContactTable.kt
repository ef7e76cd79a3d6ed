package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import y5.a_2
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

        fun fromInfo(info: a_2.d): ContactTable {
            val con =  ContactTable(
                name = info.c()?.a()
            )
            // Only the parts of the first address entry, the first phone and the first email are
            // kept.
            if (info.a().isNotEmpty()) {
                if (info.a()[0].a().isNotEmpty()) {
                    for (s in info.a()[0].a()) {
                        // Each part is prepended, so parts ["A", "B"] give "B A " with a trailing
                        // space.
                        con.address = "$s ${con.address?: ""}"
                    }
                }
            }
            if (info.d().isNotEmpty()) {
                con.phone = info.d()[0].a()
            }
            if (info.b().isNotEmpty()) {
                con.email = info.b()[0].a()
            }
            return con
        }

    }
    /**
     * A null field appears as the text null.
     */
    val value: String
        get() {
            /*
            * 格式：MECARD:N:联系人姓名;ADR:地址;TEL:联系电话;EMAIL:电子邮件;
            * */
            return "MECARD:N:$name;ADR:$address;TEL:$phone;EMAIL:$email;"
        }
}
