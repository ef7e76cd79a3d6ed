package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import app.text.DigitsInputFilter
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentCreateBarcodeBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Form for the one- and two-dimensional barcode kinds. The menu and the lists open it with
 * "CODE_TYPE" 7 and the format bit under "FORMAT_TYPE"; a "qr_code_table" argument prefills the
 * value. Saving inserts a record through the DAO.
 */
class CreateBarCodeFragment : BaseFragment<FragmentCreateBarcodeBinding>() {

    private var codeType = Barcode.TYPE_TEXT
    private var formatType = Barcode.FORMAT_QR_CODE

    override fun createBinding(): FragmentCreateBarcodeBinding {
        // This runs whenever the binding is created, so each view re-creation is logged as a page
        // view.
        FirebaseEventUtils.getInstance().logPageView("CreateBarCode", CreateBarCodeFragment::class.java.name)
        return FragmentCreateBarcodeBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            arguments?.apply {
                codeType = getInt("CODE_TYPE", Barcode.TYPE_TEXT)
                formatType = getInt("FORMAT_TYPE", Barcode.FORMAT_QR_CODE)
            }
            val name = IntentLauncher.getTypeName(codeType, formatType)
            nameTv.text = name
            editNameEt.setText(name)
            editNameEt.setSelection(name.length)
            context?.apply {
                typeIv.setImageResource(IntentLauncher.getTypeResultColor(codeType, formatType, this))
            }
            // EAN, UPC, ITF and Codabar take digits (Codabar also its few symbols), so other
            // characters are refused as they are typed.
            when (formatType) {
                Barcode.FORMAT_CODABAR, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E -> valueEt.filters = valueEt.filters + DigitsInputFilter()
            }
            valueEt.doAfterTextChanged { countTv.text = (it?.length ?: 0).toString() }
            countTv.text = valueEt.text.length.toString()
            arguments?.apply {
                val bean = getSerializable("qr_code_table") as QrCodeTable?
                bean?.apply {
                    // The text passes the filter above, so the cursor goes after what was kept.
                    valueEt.setText(valueString)
                    valueEt.setSelection(valueEt.text.length)
                }
            }
        }
    }

    private fun onCreateClick(it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateBarCode", "Create")
        saveBarCode()
    }

    private fun onBackClick(it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateBarCode", "Back")
        findNavController().navigateUp()
    }

    private fun onEditAliasClick(viewBinding: FragmentCreateBarcodeBinding, it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateBarCode", "EditAlias")
        viewBinding.apply {
            // The visibility of editNameEt sets the mode. When it is visible, this click leaves
            // editing. INVISIBLE keeps each view's layout space.
            if (editNameEt.visibility == View.VISIBLE) {
                editNameEt.visibility = View.INVISIBLE
                editSuccessIv.visibility = View.INVISIBLE

                editIv.visibility = View.VISIBLE
                nameTv.visibility = View.VISIBLE

                editNameEt.text.toString().trim().apply {
                    // A blank alias is ignored and the previous label stays.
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

                // Focus comes first so the keyboard opens for this field.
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

    fun saveBarCode() {
        binding?.apply {
            val value = valueEt.text.toString().trim()
            // Only empty input is rejected here; a value the format cannot encode is drawn as no
            // image on the result screen.
            if (value.isEmpty()) {
                ToastUtils.show(R.string.create_code_error_tips)
                return
            }
            val bean = QrCodeTable(
                createTime = System.currentTimeMillis(),
                sourceType = 2,
                codeType = codeType,
                formatType = formatType,
                alias = nameTv.text.toString(),
                valueString = value
            )
            val id = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(bean)
            // The returned row id goes on the bean, so the result screen receives the stored
            // record's key.
            bean.primaryKeyId = id
            showLoading()
            activity?.apply {
                ScanApplication.loadAdUtils.cacheNative("Native_3")
                ScanApplication.loadAdUtils.loadAd("Inte_1", this, {
                    hideLoading()
                    findNavController().navigate(
                        R.id.action_createBarCodeFragment_to_createResultFragment,
                        bundleOf("qr_code_table" to bean)
                    )
                })
            }
        }
    }
}
