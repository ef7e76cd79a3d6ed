/*
 * Builds a contact QR code from name, address, phone and email fields plus an editable alias,
 * saves it to the database and then opens the result screen. The fields can be prefilled in two
 * ways: from a QrCodeTable passed under the "qr_code_table" argument, or by importing a device
 * contact. Importing is a chain of steps: the click asks for READ_CONTACTS, a granted permission
 * opens the contact picker, and the picked URI is read through the content resolver. On create,
 * the record is inserted before loading is shown, and navigation waits for the callback given to
 * loadAdUtils.loadAd.
 */
package com.galtevik.scanvista.ui.create

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.ContactTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentCreateContactBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

class CreateContactFragment : BaseFragment<FragmentCreateContactBinding>() {

    /**
     * Permission launcher, registered as a property so it exists before the fragment starts. Its
     * result either opens the picker or shows a toast.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(isGranted)
    }

    /**
     * Contact picker launcher; the picker returns a null URI when the user backs out, and that
     * value is handed on unchecked to onContactPicked.
     */
    @SuppressLint("Range")
    private val pickContactLauncher = registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri ->
        onContactPicked(uri)
    }

    override fun createBinding(): FragmentCreateContactBinding {
        // Logs the page view, then inflates the layout with the fragment's own layoutInflater.
        FirebaseEventUtils.getInstance()
            .logPageView("CreateContact", CreateContactFragment::class.java.name)
        return FragmentCreateContactBinding.inflate(layoutInflater)
    }

    override fun clicks() {
        // Wires the four clickable views and does nothing when the binding is null; the alias
        // handler receives the binding directly so it needs no null check of its own.
        binding?.let {
            it.backFl.setOnClickListener { view ->
                onBackClick(view)
            }
            it.editNameFl.setOnClickListener { view ->
                onEditAliasClick(it, view)
            }
            it.importContactLl.setOnClickListener { view ->
                onImportContactClick(view)
            }
            it.createTv.setOnClickListener { view ->
                onCreateClick(view)
            }
        }
    }

    /**
     * Sets the default alias and the contact-type icon first, then overwrites the form fields with
     * any saved contact passed in the arguments.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding?.let {
            val name = getString(R.string.name_contacts)
            it.nameTv.text = name
            it.editNameEt.setText(name)
            // Places the cursor at the end of the default alias text.
            it.editNameEt.setSelection(name.length)
            context?.let { context ->
                it.typeIv.setImageResource(
                    IntentLauncher.getTypeResultColor(
                        Barcode.TYPE_CONTACT_INFO, Barcode.FORMAT_QR_CODE, context
                    )
                )
            }
            // Any QrCodeTable stored under "qr_code_table" is read back with getSerializable; each
            // non-null ContactTable field is copied into its EditText with the cursor at the end,
            // and null fields leave the field unchanged.
            arguments?.let { args ->
                val qrCodeTable =
                    args.getSerializable("qr_code_table") as QrCodeTable?
                qrCodeTable?.let { qrCodeTable ->
                    val contactTable = qrCodeTable.contactTable
                    contactTable?.let { contactTable ->
                        contactTable.name?.let { name ->
                            it.fullNameEt.setText(name)
                            it.fullNameEt.setSelection(name.length)
                        }
                        contactTable.address?.let { address ->
                            it.addressEt.setText(address)
                            it.addressEt.setSelection(address.length)
                        }
                        contactTable.phone?.let { phone ->
                            it.phoneEt.setText(phone)
                            it.phoneEt.setSelection(phone.length)
                        }
                        contactTable.email?.let { email ->
                            it.emailEt.setText(email)
                            it.emailEt.setSelection(email.length)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
    }

    private fun onBackClick(view: View) {
        // Logs the tap and returns to the previous destination on the back stack.
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateContact", "Back")
        findNavController().navigateUp()
    }

    // Switches between editing the alias and showing it
    private fun onEditAliasClick(binding: FragmentCreateContactBinding, view: View) {
        // Whether editNameEt is visible is the toggle state. A visible field is committed to
        // nameTv and hidden along with the keyboard; a hidden one is shown, focused and given the
        // keyboard.
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateContact", "EditAlias")
        if (binding.editNameEt.visibility == View.VISIBLE) {
            binding.editNameEt.visibility = View.INVISIBLE
            binding.editSuccessIv.visibility = View.INVISIBLE
            binding.editIv.visibility = View.VISIBLE
            binding.nameTv.visibility = View.VISIBLE
            val name = binding.editNameEt.text.toString().trim()
            // A blank alias is ignored; for example, "   " trims to "" and the label keeps its
            // previous text, although the edit field still holds the spaces.
            if (name.isNotEmpty()) {
                binding.nameTv.text = name
            }
            context?.let { ctx -> ctx.hideKeyboard() }
        } else {
            binding.editNameEt.visibility = View.VISIBLE
            binding.editSuccessIv.visibility = View.VISIBLE
            binding.editIv.visibility = View.INVISIBLE
            binding.nameTv.visibility = View.INVISIBLE
            // Focus is requested before showKeyboard so that the keyboard opens for this field.
            binding.editNameEt.requestFocus()
            context?.let { ctx -> ctx.showKeyboard(binding.editNameEt) }
        }
    }

    private fun onImportContactClick(view: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateContact", "ImportContact")
        // The permission is requested on every tap; the picker is only ever opened from
        // onPermissionResult.
        requestPermissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
    }

    private fun onCreateClick(view: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateContact", "Create")
        createCode()
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // PickContact takes no input, so it is launched with null; a denial only shows a toast.
        if (isGranted) pickContactLauncher.launch(null)
        else ToastUtils.show(R.string.no_permission_txt)
    }

    @SuppressLint("Range")
    private fun onContactPicked(contactUri: Uri?) {
        // Returns early if the fragment is detached or its view is gone. Nothing happens for a
        // null URI, which leaves the form as it was.
        val activity = activity ?: return
        val binding = binding ?: return
        if (contactUri != null) {
            val cursor = activity.contentResolver.query(contactUri, null, null, null, null)
            if (cursor != null) {
                // Only the first row of the picked contact is used; the form is cleared only after
                // that row is found, so an empty cursor changes nothing.
                if (cursor.moveToNext()) {
                    // Clearing all four fields first keeps values from an earlier import from
                    // surviving when the new contact lacks them.
                    binding.fullNameEt.setText("")
                    binding.phoneEt.setText("")
                    binding.addressEt.setText("")
                    binding.emailEt.setText("")
                    // The contact's _ID is the selection argument for the three follow-up queries
                    // on the phone, email and postal data.
                    val contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val contactName = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME
                        )
                    )
                    // An empty or null display name leaves fullNameEt cleared.
                    if (contactName.isNullOrEmpty().not()) {
                        binding.fullNameEt.setText(contactName)
                        binding.fullNameEt.setSelection(contactName.length)
                    }
                    // Phone rows are filtered with a bound "CONTACT_ID = ?" argument; only the
                    // first matching number is taken.
                    val phoneCursor = activity.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactID),
                        null
                    )
                    if (phoneCursor != null) {
                        if (phoneCursor.moveToNext()) {
                            val phone = phoneCursor.getString(
                                phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            )
                            if (phone.isNullOrEmpty().not()) {
                                binding.phoneEt.setText(phone)
                                binding.phoneEt.setSelection(phone.length)
                            }
                        }
                        phoneCursor.close()
                    }
                    // The address is read from the DATA column of the first email row.
                    val emailCursor = activity.contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(contactID),
                        null
                    )
                    if (emailCursor != null) {
                        if (emailCursor.moveToFirst()) {
                            val email = emailCursor.getString(
                                emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA),
                            )
                            if (email.isNullOrEmpty().not()) {
                                binding.emailEt.setText(email)
                                binding.emailEt.setSelection(email.length)
                            }
                        }
                        emailCursor.close()
                    }
                    // Postal rows are read for their FORMATTED_ADDRESS, again from the first row
                    // only.
                    val addressCursor = activity.contentResolver.query(
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                        arrayOf(contactID),
                        null
                    )
                    if (addressCursor != null) {
                        if (addressCursor.moveToFirst()) {
                            val address = addressCursor.getString(
                                addressCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
                                )
                            )
                            if (address.isNullOrEmpty().not()) {
                                binding.addressEt.setText(address)
                                binding.addressEt.setSelection(address.length)
                            }
                        }
                        addressCursor.close()
                    }
                }
                // The contact cursor is closed whether or not a row was found.
                cursor.close()
            }
        }
    }

    private fun createCode() {
        // Trims all four fields; the full name is the only required one. A name of "  " trims to
        // "", which shows the error toast and saves nothing.
        val binding = binding ?: return
        val fullName = binding.fullNameEt.text.toString().trim()
        val address = binding.addressEt.text.toString().trim()
        val phoneNumber = binding.phoneEt.text.toString().trim()
        val email = binding.emailEt.text.toString().trim()
        if (fullName.isEmpty()) {
            ToastUtils.show(R.string.create_code_error_tips)
            return
        }
        // Builds the ContactTable with id 0 and takes the code's stored value from
        // contactTable.value.
        val contactTable = ContactTable(0, fullName, address, email, phoneNumber)
        // The alias comes from the nameTv label, so text still being edited in editNameEt but not
        // yet committed is not used.
        val qrCodeTable = QrCodeTable(
            0,
            System.currentTimeMillis(),
            2,
            Barcode.TYPE_CONTACT_INFO,
            Barcode.FORMAT_QR_CODE,
            binding.nameTv.text.toString(),
            contactTable.value,
            false,
            false,
            contactTable = contactTable
        )
        // The insert runs directly on this thread, and the returned id is written back before the
        // object is bundled, so the result screen gets the stored key.
        qrCodeTable.primaryKeyId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(qrCodeTable)
        // Loading stays visible until the loadAd callback hides it.
        showLoading()
        val activity = activity ?: return
        ScanApplication.loadAdUtils.cacheNative("Native_3")
        // Open the result screen once the interstitial step is done
        ScanApplication.loadAdUtils.loadAd("Inte_1", activity, {
            hideLoading()
            // Sends the saved record under "qr_code_table", the same key that initData reads.
            findNavController().navigate(
                R.id.action_createContactFragment_to_createResultFragment,
                bundleOf("qr_code_table" to qrCodeTable)
            )
        })
    }
}
