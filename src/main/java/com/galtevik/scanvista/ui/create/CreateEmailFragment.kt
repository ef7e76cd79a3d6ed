/*
 * Builds an email QR code from address, subject and body fields plus an editable alias, saves it
 * and opens the result screen. Any emailTable inside a QrCodeTable passed as the "qr_code_table"
 * argument prefills the fields. The create path validates and trims the input, then builds an
 * EmailTable and its QrCodeTable. It inserts the record and stores the returned id, shows loading,
 * and then navigates inside the callback given to loadAdUtils.loadAd.
 */
package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.EmailTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentCreateEmailBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

class CreateEmailFragment : BaseFragment<FragmentCreateEmailBinding>() {
    override fun createBinding(): FragmentCreateEmailBinding {
        // Logs the page view under the runtime class name, then inflates the layout.
        FirebaseEventUtils.getInstance()
            .logPageView("CreateEmail", this::class.java.name)
        return FragmentCreateEmailBinding.inflate(layoutInflater)
    }

    override fun clicks() {
        // Wires back, alias toggle and create; does nothing when the binding is null.
        binding?.let {
            it.backFl.setOnClickListener { view ->
                onBackClick(view)
            }
            it.editNameFl.setOnClickListener { view ->
                onEditAliasClick(it, view)
            }
            it.createTv.setOnClickListener { view ->
                onCreateClick(view)
            }
        }
    }

    /**
     * Sets the default alias and the email-type icon, then copies each non-null saved field into
     * its EditText with the cursor at the end.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding?.let {
            val name = getString(R.string.name_email)
            it.nameTv.text = name
            it.editNameEt.setText(name)
            it.editNameEt.setSelection(name.length)
            context?.let { context ->
                it.typeIv.setImageResource(
                    IntentLauncher.getTypeResultColor(
                        Barcode.TYPE_EMAIL, Barcode.FORMAT_QR_CODE, context
                    )
                )
            }
            arguments?.let {  args ->
                val qrCodeTable =
                    args.getSerializable("qr_code_table") as QrCodeTable?
                qrCodeTable?.let { qrCodeTable ->
                    val emailTable = qrCodeTable.emailTable
                    emailTable?.let { emailTable ->
                        emailTable.body?.let { body ->
                            it.bodyEt.setText(body)
                            it.bodyEt.setSelection(body.length)
                        }
                        emailTable.subject?.let { subject ->
                            it.subjectEt.setText(subject)
                            it.subjectEt.setSelection(subject.length)
                        }
                        // The stored address fills emailEt, the field that createCode treats as
                        // required.
                        emailTable.address?.let { address ->
                            it.emailEt.setText(address)
                            it.emailEt.setSelection(address.length)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
    }

    private fun onCreateClick(view: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateEmail", "Create")
        createCode()
    }

    private fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateEmail", "Back")
        // Returns to the previous destination on the back stack.
        findNavController().navigateUp()
    }

    // Switches between editing the alias and showing it
    private fun onEditAliasClick(binding: FragmentCreateEmailBinding, view: View) {
        // The visibility of editNameEt is the toggle state. When it is visible, the trimmed text
        // is committed to nameTv and the keyboard is hidden; otherwise the field is shown, focused
        // and given the keyboard.
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateEmail", "EditAlias")
        if (binding.editNameEt.visibility == View.VISIBLE) {
            binding.editNameEt.visibility = View.INVISIBLE
            binding.editSuccessIv.visibility = View.INVISIBLE
            binding.editIv.visibility = View.VISIBLE
            binding.nameTv.visibility = View.VISIBLE
            val name = binding.editNameEt.text.toString().trim()
            // A blank alias leaves the label's previous text in place.
            if (name.isNotEmpty()) {
                binding.nameTv.text = name
            }
            context?.let { ctx -> ctx.hideKeyboard() }
        } else {
            binding.editNameEt.visibility = View.VISIBLE
            binding.editSuccessIv.visibility = View.VISIBLE
            binding.editIv.visibility = View.INVISIBLE
            binding.nameTv.visibility = View.INVISIBLE
            binding.editNameEt.requestFocus()
            context?.let { ctx -> ctx.showKeyboard(binding.editNameEt) }
        }
    }

    private fun createCode() {
        // Only the address is required. Subject and body may be blank and are then stored as empty
        // strings after trimming; for example, an address of " " trims to "" and triggers the
        // toast.
        val binding = binding ?: return
        val email = binding.emailEt.text.toString().trim()
        val subject = binding.subjectEt.text.toString().trim()
        val body = binding.bodyEt.text.toString().trim()
        if (email.isEmpty()) {
            ToastUtils.show(R.string.create_code_error_tips)
            return
        }
        // Builds the EmailTable with id 0; the code's stored value comes from emailTable.value.
        val emailTable = EmailTable(0, email, subject, body)
        // The alias is taken from the nameTv label, not from an uncommitted edit.
        val qrCodeTable = QrCodeTable(
            0,
            System.currentTimeMillis(),
            2,
            Barcode.TYPE_EMAIL,
            Barcode.FORMAT_QR_CODE,
            binding.nameTv.text.toString(),
            emailTable.value,
            false,
            false,
            emailTable = emailTable
        )
        // The returned row id is written back before the object is passed on, so the result screen
        // gets the stored key.
        qrCodeTable.primaryKeyId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(qrCodeTable)
        showLoading()
        val activity = activity ?: return
        ScanApplication.loadAdUtils.cacheNative("Native_3")
        // Open the result screen once the interstitial step is done
        ScanApplication.loadAdUtils.loadAd("Inte_1", activity, {
            hideLoading()
            // Sends the saved record under "qr_code_table", the key that initData reads.
            findNavController().navigate(
                R.id.action_createEmailFragment_to_createResultFragment,
                bundleOf("qr_code_table" to qrCodeTable)
            )
        })
    }
}
