/*
 * Checks the text payloads that the table classes build for Wi-Fi, contact, email and calendar
 * records. It also checks that CalendarTable.parse turns a built calendar value back into the same
 * title, location, description and times.
 */
package com.galtevik.scanvista.data.db.table

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableValuesTest {

    @Test
    fun wifiValueNamesTheEncryption() {
        // The expected string ties encryptionType 2 to "T:WPA". getWifiType is then checked on its
        // own: 3 gives "WEP" and 1 gives "nopass".
        assertEquals("WIFI:S:home;T:WPA;P:secret;", WifiTable(ssid = "home", password = "secret", encryptionType = 2).getValue())
        assertEquals("WEP", WifiTable(ssid = "a", encryptionType = 3).getWifiType())
        assertEquals("nopass", WifiTable(ssid = "a", encryptionType = 1).getWifiType())
    }

    @Test
    fun contactAndEmailValues() {
        val contact = ContactTable(name = "Ann Lee", address = "1 Main St", email = "ann@example.com", phone = "555-1234")
        // The MECARD fields come out as name, address, phone, email, which is not the order the
        // constructor arguments are given in.
        assertEquals("MECARD:N:Ann Lee;ADR:1 Main St;TEL:555-1234;EMAIL:ann@example.com;", contact.value)
        assertEquals("mailto:bob@example.com?subject=Hi&body=Text",
            EmailTable(address = "bob@example.com", subject = "Hi", body = "Text").value)
    }

    @Test
    fun calendarValueReadsBackThroughParse2() {
        // Start and end are parsed with CalendarTable's own dateFormat, so the round trip compares
        // the same millisecond values that the class writes and reads.
        val start = CalendarTable.dateFormat.parse("20250102 093000")!!.time
        val end = CalendarTable.dateFormat.parse("20250102 113000")!!.time
        val event = CalendarTable(title = "Review", location = "Room 4", description = "Quarterly", start = start, end = end)
        val back = CalendarTable.parse(event.value)
        assertEquals("Review", back.title)
        assertEquals("Room 4", back.location)
        assertEquals("Quarterly", back.description)
        assertEquals(start, back.start)
        assertEquals(end, back.end)
    }

    @Test
    fun calendarWithoutTimesOrWithADateAloneReadsBackWithoutThem() {
        val back = CalendarTable.parse(CalendarTable(title = "Meetup").value)
        assertEquals("Meetup", back.title)
        // A record built without times parses back with both start and end null. A DTSTART holding
        // only a date, with no time part, also gives a null start.
        assertEquals(listOf(null, null), listOf(back.start, back.end))
        assertEquals(null, CalendarTable.parse("BEGIN:VEVENT\nDTSTART:20250102\nEND:VEVENT").start)
    }

    @Test
    fun calendarSummaryIsTheDescriptionOnlyWithoutProdid() {
        // With no PRODID line, the SUMMARY value is expected in description rather than in title.
        val parsed = CalendarTable.parse("BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Home\nEND:VEVENT")
        assertEquals("Party", parsed.description)
        assertEquals("Home", parsed.location)
    }
}
