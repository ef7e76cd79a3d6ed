// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning), not the real SDK: a result of the barcode
// scanner stand-in, which decodes with zxing and fills the structured fields from zxing's result parsers.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    private final int format;
    private final int valueType;
    /**
     * Only the text is kept: ML Kit's Barcode also offers getRawBytes, for which this stub has no
     * field or getter.
     */
    private final String rawValue;
    private final String displayValue;
    private final Rect boundingBox;
    private final Point[] cornerPoints;
    /** The structured part for the value type (Email, Phone, Sms, UrlBookmark, WiFi, GeoPoint, ...), or null. */
    private final Object details;

    public Barcode(int format, int valueType, String rawValue, String displayValue, Rect boundingBox,
                   Point[] cornerPoints, Object details) {
        this.format = format;
        this.valueType = valueType;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.details = details;
    }

    public int getFormat() { return format; }
    public int getValueType() { return valueType; }
    public String getRawValue() { return rawValue; }
    public String getDisplayValue() { return displayValue; }
    public Rect getBoundingBox() { return boundingBox; }
    public Point[] getCornerPoints() { return cornerPoints; }
    public Email getEmail() { return details instanceof Email ? (Email) details : null; }
    public Phone getPhone() { return details instanceof Phone ? (Phone) details : null; }
    public Sms getSms() { return details instanceof Sms ? (Sms) details : null; }
    public UrlBookmark getUrl() { return details instanceof UrlBookmark ? (UrlBookmark) details : null; }
    public WiFi getWifi() { return details instanceof WiFi ? (WiFi) details : null; }
    public GeoPoint getGeoPoint() { return details instanceof GeoPoint ? (GeoPoint) details : null; }
    public CalendarEvent getCalendarEvent() { return details instanceof CalendarEvent ? (CalendarEvent) details : null; }
    public ContactInfo getContactInfo() { return details instanceof ContactInfo ? (ContactInfo) details : null; }
    public DriverLicense getDriverLicense() { return details instanceof DriverLicense ? (DriverLicense) details : null; }

    /**
     * Unlike ML Kit's Email, which also reports a type such as home or work, this one holds only
     * address, subject and body; Phone below likewise lacks ML Kit's getType.
     */
    public static class Email {
        private final String address, subject, body;
        public Email(String address, String subject, String body) {
            this.address = address; this.subject = subject; this.body = body;
        }
        public String getAddress() { return address; }
        public String getSubject() { return subject; }
        public String getBody() { return body; }
    }

    public static class Phone {
        private final String number;
        public Phone(String number) { this.number = number; }
        public String getNumber() { return number; }
    }

    public static class Sms {
        private final String phoneNumber, message;
        public Sms(String phoneNumber, String message) { this.phoneNumber = phoneNumber; this.message = message; }
        public String getPhoneNumber() { return phoneNumber; }
        public String getMessage() { return message; }
    }

    /**
     * ML Kit's UrlBookmark also has getTitle; here only the URL is held.
     */
    public static class UrlBookmark {
        private final String url;
        public UrlBookmark(String url) { this.url = url; }
        public String getUrl() { return url; }
    }

    public static class WiFi {
        public static final int ENCRYPTION_TYPE_OPEN = 1;
        public static final int ENCRYPTION_TYPE_WPA = 2;
        public static final int ENCRYPTION_TYPE_WEP = 3;
        private final String ssid, password;
        private final int encryptionType;
        public WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid; this.password = password; this.encryptionType = encryptionType;
        }
        public String getSsid() { return ssid; }
        public String getPassword() { return password; }
        public int getEncryptionType() { return encryptionType; }
    }

    public static class GeoPoint {
        private final double lat, lng;
        public GeoPoint(double lat, double lng) { this.lat = lat; this.lng = lng; }
        public double getLat() { return lat; }
        public double getLng() { return lng; }
    }

    /**
     * ML Kit's CalendarDateTime also has isUtc and getRawValue; this one keeps the six numbers
     * only.
     */
    public static class CalendarDateTime {
        private final int year, month, day, hours, minutes, seconds;
        public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds) {
            this.year = year; this.month = month; this.day = day;
            this.hours = hours; this.minutes = minutes; this.seconds = seconds;
        }
        public int getYear() { return year; }
        /** 1-based, as written in the code. */
        public int getMonth() { return month; }
        public int getDay() { return day; }
        public int getHours() { return hours; }
        public int getMinutes() { return minutes; }
        public int getSeconds() { return seconds; }
    }

    /**
     * ML Kit's CalendarEvent also reports an organizer and a status, which this one does not hold.
     */
    public static class CalendarEvent {
        private final String summary, description, location;
        private final CalendarDateTime start, end;
        public CalendarEvent(String summary, String description, String location, CalendarDateTime start,
                             CalendarDateTime end) {
            this.summary = summary; this.description = description; this.location = location;
            this.start = start; this.end = end;
        }
        public String getSummary() { return summary; }
        public String getDescription() { return description; }
        public String getLocation() { return location; }
        public CalendarDateTime getStart() { return start; }
        public CalendarDateTime getEnd() { return end; }
    }

    /**
     * ML Kit's PersonName also splits first, middle and last names, prefix, suffix and
     * pronunciation; here only the formatted name is held.
     */
    public static class PersonName {
        private final String formattedName;
        public PersonName(String formattedName) { this.formattedName = formattedName; }
        public String getFormattedName() { return formattedName; }
    }

    /**
     * ML Kit's Address also carries a type; here only the lines are held.
     */
    public static class Address {
        private final String[] addressLines;
        public Address(String[] addressLines) { this.addressLines = addressLines; }
        public String[] getAddressLines() { return addressLines; }
    }

    /**
     * ML Kit's ContactInfo also offers organization, title and urls, which are absent here.
     */
    public static class ContactInfo {
        private final PersonName name;
        private final List<Address> addresses;
        private final List<Phone> phones;
        private final List<Email> emails;
        public ContactInfo(PersonName name, List<Address> addresses, List<Phone> phones, List<Email> emails) {
            this.name = name; this.addresses = addresses; this.phones = phones; this.emails = emails;
        }
        public PersonName getName() { return name; }
        public List<Address> getAddresses() { return addresses; }
        public List<Phone> getPhones() { return phones; }
        public List<Email> getEmails() { return emails; }
    }

    /** The AAMVA fields, as written in the PDF417 text (dates unparsed). */
    public static class DriverLicense {
        private final String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity,
                addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;
        public DriverLicense(String documentType, String firstName, String middleName, String lastName, String gender,
                             String addressStreet, String addressCity, String addressState, String addressZip,
                             String licenseNumber, String issueDate, String expiryDate, String birthDate,
                             String issuingCountry) {
            this.documentType = documentType; this.firstName = firstName; this.middleName = middleName;
            this.lastName = lastName; this.gender = gender; this.addressStreet = addressStreet;
            this.addressCity = addressCity; this.addressState = addressState; this.addressZip = addressZip;
            this.licenseNumber = licenseNumber; this.issueDate = issueDate; this.expiryDate = expiryDate;
            this.birthDate = birthDate; this.issuingCountry = issuingCountry;
        }
        public String getDocumentType() { return documentType; }
        public String getFirstName() { return firstName; }
        public String getMiddleName() { return middleName; }
        public String getLastName() { return lastName; }
        public String getGender() { return gender; }
        public String getAddressStreet() { return addressStreet; }
        public String getAddressCity() { return addressCity; }
        public String getAddressState() { return addressState; }
        public String getAddressZip() { return addressZip; }
        public String getLicenseNumber() { return licenseNumber; }
        public String getIssueDate() { return issueDate; }
        public String getExpiryDate() { return expiryDate; }
        public String getBirthDate() { return birthDate; }
        public String getIssuingCountry() { return issuingCountry; }
    }
}
