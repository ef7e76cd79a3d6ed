/*
 * Builds an SMS-type QR code record from a phone number and a message, saves it and passes it to
 * the result screen. initData sets a default alias and copies phoneNumber and message from the
 * smsBean of a QrCodeTable passed under "qr_code_table". The alias toggle swaps the nameTv label
 * for the editNameEt editor, and only text committed to nameTv is saved. saveMessage validates the
 * fields, inserts the row and copies the returned key onto the bean. It then navigates with the
 * bean from inside the ad loader's callback.
 */
package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.db.table.SmsTable
import com.galtevik.scanvista.databinding.FragmentCreateMessageBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

class CreateMessageFragment : BaseFragment<FragmentCreateMessageBinding>() {

    override fun createBinding(): FragmentCreateMessageBinding {
        // Logs a page view each time the binding is created.
        FirebaseEventUtils.getInstance().logPageView("CreateSMS", CreateMessageFragment::class.java.name)
        return FragmentCreateMessageBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            // The label and the editor start with the same default alias, so opening the editor
            // shows the current name with the caret at its end.
            val name = getString(R.string.name_message)
            nameTv.text = name
            editNameEt.setText(name)
            editNameEt.setSelection(name.length)
            context?.apply {
                typeIv.setImageResource(IntentLauncher.getTypeResultColor(Barcode.TYPE_SMS, Barcode.FORMAT_QR_CODE, this))
            }
            arguments?.apply {
                // Nullable cast: with no arguments, or no value under the key, the inputs stay
                // empty. The phone number goes into ssidEt, and each field is set only when it is
                // non-null, with the caret placed after its text.
                val bean = getSerializable("qr_code_table") as QrCodeTable?
                bean?.apply {
                    bean.smsBean?.apply {
                        phoneNumber?.apply {
                            ssidEt.setText(this)
                            ssidEt.setSelection(length)
                        }
                        message?.apply {
                            messageEt.setText(this)
                            messageEt.setSelection(length)
                        }
                    }
                }
            }
        }
    }

    private fun onCreateClick(it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateSMS", "Create")
        saveMessage()
    }

    private fun onBackClick(it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateSMS", "Back")
        findNavController().navigateUp()
    }

    private fun onEditAliasClick(viewBinding: FragmentCreateMessageBinding, it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateSMS", "EditAlias")
        viewBinding.apply {
            // Editor visibility is the toggle state: visible means this tap commits the alias,
            // otherwise it opens the editor. INVISIBLE keeps the views' space, so the row does not
            // shift.
            if (editNameEt.visibility == View.VISIBLE) {
                editNameEt.visibility = View.INVISIBLE
                editSuccessIv.visibility = View.INVISIBLE

                editIv.visibility = View.VISIBLE
                nameTv.visibility = View.VISIBLE

                editNameEt.text.toString().trim().apply {
                    // A blank alias is ignored and the previous label stays. The keyboard is
                    // hidden either way.
                    if (this.isNotEmpty()) {
                        nameTv.text = this
                    }
                    context?.apply {
                        hideKeyboard()
                    }
                }

            } else {
                editNameEt.visibility = View.VISIBLE
                editSuccessIv.visibility = View.VISIBLE

                editIv.visibility = View.INVISIBLE
                nameTv.visibility = View.INVISIBLE

                // Focus goes to the editor before the keyboard is shown, so typing lands in it.
                editNameEt.requestFocus()

                context?.apply {
                    showKeyboard(editNameEt)
                }
            }
        }
    }

    override fun clicks() {
        binding?.apply {
            backFl.setOnClickListener { onBackClick(it) }
            editNameFl.setOnClickListener { onEditAliasClick(this@apply, it) }
            createTv.setOnClickListener { onCreateClick(it) }
        }
    }

    fun saveMessage() {
        binding?.apply {
            val phone = ssidEt.text.toString().trim()
            val message = messageEt.text.toString().trim()
            // Only the phone number is required, and an empty message is saved. Because apply is
            // inline, return exits saveMessage itself and nothing is stored.
            if (phone.isEmpty()) {
                ToastUtils.show(R.string.create_code_error_tips)
                return
            }
            val smsTable = SmsTable(phoneNumber = phone, message = message)

            val createTime = System.currentTimeMillis()
            val currentValue = smsTable.value
            // Taken from the label, so an alias typed into an editor that was never closed is not
            // saved.
            val alias = nameTv.text.toString()
            val bean = QrCodeTable(
                createTime = createTime,
                sourceType = 2,
                codeType = Barcode.TYPE_SMS,
                formatType = Barcode.FORMAT_QR_CODE,
                alias = alias,
                valueString = currentValue,
                smsBean = smsTable
            )
            val id = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(bean)
            // The generated key is copied onto the bean so the result screen receives the stored
            // row's id.
            bean.primaryKeyId = id
            showLoading()
            activity?.apply {
                ScanApplication.loadAdUtils.cacheNative("Native_3")
                // hideLoading and the navigation run only when the ad loader invokes this
                // callback. Until then, loading stays visible.
                ScanApplication.loadAdUtils.loadAd("Inte_1", this, {
                    hideLoading()
                    findNavController().navigate(
                        R.id.action_createMessageFragment_to_createResultFragment,
                        bundleOf("qr_code_table" to bean)
                    )
                })
            }
        }
    }
}
