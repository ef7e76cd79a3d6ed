/*
 * Builds a URL QR code from a form with an editable alias label, quick-insert buttons for URL
 * fragments and a create action. Setup fills the alias with a default string and, when a
 * "qr_code_table" argument is present, preloads that record's value into the URL field. Create
 * checks the URL, inserts a new record through the DAO, then waits for an ad-load callback before
 * opening the result screen with the saved record. Each click handler logs an analytics event
 * before acting.
 */
package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.db.table.UrlTable
import com.galtevik.scanvista.databinding.FragmentCreateUrlBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

class CreateUrlFragment : BaseFragment<FragmentCreateUrlBinding>() {
    override fun createBinding(): FragmentCreateUrlBinding {
        // The page view is logged here, so it fires each time the base class asks for a binding.
        FirebaseEventUtils.getInstance().logPageView("CreateUrl", CreateUrlFragment::class.java.name)
        return FragmentCreateUrlBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            val defaultName = getString(R.string.name_url)
            nameTv.text = defaultName
            editNameEt.setText(defaultName)
            // Puts the cursor after the default name so typing continues it.
            editNameEt.setSelection(defaultName.length)

            context?.let { ctx ->
                typeIv.setImageResource(IntentLauncher.getTypeResultColor(Barcode.TYPE_URL, Barcode.FORMAT_QR_CODE, ctx))
            }

            // The argument is cast straight to QrCodeTable, and only its valueString is reused;
            // the alias stays the default.
            arguments?.getSerializable("qr_code_table")?.let {
                val qrCodeTable = it as QrCodeTable
                textEt.setText(qrCodeTable.valueString)
            }
        }
    }

    override fun clicks() {
        binding?.apply {
            backFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "Back")
                findNavController().navigateUp()
            }

            // Toggles between showing the alias and editing it
            editNameFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "EditAlias")
                // The hidden views are set INVISIBLE rather than GONE, so they keep their layout
                // space and the row does not shift when toggling.
                if (editNameEt.visibility == View.VISIBLE) {
                    editNameEt.isInvisible = true
                    editSuccessIv.isInvisible = true
                    editIv.isVisible = true
                    nameTv.isVisible = true
                    val name = editNameEt.text.toString().trim()
                    // An alias that trims to empty leaves the label unchanged. For example, "   "
                    // keeps the previous name, though the edit field still holds the blank text.
                    if (name.isNotEmpty()) {
                        nameTv.text = name
                    }
                    context?.hideKeyboard()
                } else {
                    editNameEt.isVisible = true
                    editSuccessIv.isVisible = true
                    editIv.isInvisible = true
                    nameTv.isInvisible = true
                    editNameEt.requestFocus()
                    context?.showKeyboard(editNameEt)
                }
            }

            httpTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "http")
                // The http and https buttons replace the whole field. The www and com buttons
                // append to it instead.
                textEt.setText(httpTv.text.toString())
                textEt.setSelection(httpTv.text.toString().length)
            }

            httpsTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "https")
                textEt.setText(httpsTv.text.toString())
                textEt.setSelection(httpsTv.text.toString().length)
            }

            www.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "www")
                // Appends to the trimmed text, so tapping twice adds the fragment twice.
                textEt.setText(textEt.text.toString().trim() + www.text)
                textEt.setSelection(textEt.text.toString().length)
            }

            comTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "com")
                textEt.setText(textEt.text.toString().trim() + comTv.text)
                textEt.setSelection(textEt.text.toString().length)
            }

            createTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateUrl", "Create")
                saveUrlCode()
            }
        }
    }

    fun saveUrlCode() {
        binding?.apply {
            val url = textEt.text.toString().trim()
            // Whitespace-only input counts as empty: a toast is shown and nothing is saved.
            if (url.isEmpty()) {
                ToastUtils.show(R.string.create_code_error_tips)
                return
            }
            val time = System.currentTimeMillis()
            // The alias is the label shown above the form, as the user may have edited it.
            val alias = nameTv.text.toString()
            val urlTable = UrlTable(url = url)
            val qrCodeTable = QrCodeTable(
                createTime = time,
                sourceType = 2,
                codeType = Barcode.TYPE_URL,
                formatType = Barcode.FORMAT_QR_CODE,
                alias = alias,
                valueString = url,
                urlTable = urlTable
            )

            // The insert returns the new row id directly. Storing it on the object lets the result
            // page refer to the saved row.
            val id = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(qrCodeTable)
            qrCodeTable.primaryKeyId = id
            showLoading()
            // The result page opens once the interstitial is done
            activity?.apply {
                ScanApplication.loadAdUtils.cacheNative("Native_3")
                // Navigation and hiding the loader wait for this callback, which receives the
                // record that already has its primaryKeyId.
                ScanApplication.loadAdUtils.loadAd("Inte_1", this, toDo = {
                    hideLoading()
                    findNavController().navigate(R.id.action_createUrlFragment_to_createResultFragment, bundleOf("qr_code_table" to qrCodeTable))
                })
            }
        }
    }
}
