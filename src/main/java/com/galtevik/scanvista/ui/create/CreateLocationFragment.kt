/*
 * Builds a geo-type QR code record from latitude, longitude and query fields, saves it and passes
 * it to the result screen. initData sets a default alias and copies coordinates from a QrCodeTable
 * passed under "qr_code_table". The alias toggle swaps the nameTv label for the editNameEt editor,
 * and only text committed to nameTv is saved. saveLocation validates the fields, inserts the row
 * and copies the returned key onto the bean. It then navigates with the bean from inside the ad
 * loader's callback.
 */
package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.CoordinatesTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentCreateLocationBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

class CreateLocationFragment : BaseFragment<FragmentCreateLocationBinding>() {

    /**
     * Logs a page view each time the binding is created.
     */
    override fun createBinding(): FragmentCreateLocationBinding {
        FirebaseEventUtils.getInstance()
            .logPageView("CreateLocation", CreateLocationFragment::class.java.name)
        return FragmentCreateLocationBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            // The default alias fills both the label and the editor, so opening the editor shows
            // the current name with the caret at its end.
            val name = getString(R.string.name_Location)
            nameTv.text = name
            editNameEt.setText(name)
            editNameEt.setSelection(name.length)
            context?.apply {
                typeIv.setImageResource(IntentLauncher.getTypeResultColor(Barcode.TYPE_GEO, Barcode.FORMAT_QR_CODE, this))
            }

            arguments?.apply {
                // Nullable cast: with no arguments, or no value under the key, the inputs stay
                // empty. Each field is set only when its value is non-null, and
                // setSelection(length) puts the caret after the text, e.g. at 5 for "12.34".
                val bean = getSerializable("qr_code_table") as QrCodeTable?
                bean?.apply {
                    bean.coordinatesTable?.apply {
                        latitude?.apply {
                            latitudeEt.setText(this)
                            latitudeEt.setSelection(length)
                        }
                        longitude?.apply {
                            longitudeEt.setText(this)
                            longitudeEt.setSelection(length)
                        }
                        title?.apply {
                            queryEt.setText(this)
                            queryEt.setSelection(length)
                        }
                    }
                }
            }
        }
    }

    private fun onCreateClick(it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateLocation", "Create")
        saveLocation()
    }

    private fun onBackClick(it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateLocation", "Back")
        findNavController().navigateUp()
    }

    private fun onEditAliasClick(viewBinding: FragmentCreateLocationBinding, it: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateLocation", "EditAlias")
        viewBinding.apply {
            // The editor's visibility is the toggle state: visible means this tap commits the
            // alias, otherwise it opens the editor. INVISIBLE keeps each view's space, so the row
            // does not shift.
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
            // this@apply is the binding, handed over so the handler works on these views without
            // reading the nullable field again.
            editNameFl.setOnClickListener { onEditAliasClick(this@apply, it) }
            createTv.setOnClickListener { onCreateClick(it) }
        }
    }

    fun saveLocation() {
        binding?.apply {
            val latitudeStr = latitudeEt.text.toString().trim()
            val longitudeStr = longitudeEt.text.toString().trim()
            val query = queryEt.text.toString().trim()
            // Only latitude and longitude are required, and an empty query is saved as is. Because
            // apply is inline, return leaves saveLocation and nothing is stored.
            if (latitudeStr.isEmpty() || longitudeStr.isEmpty()) {
                ToastUtils.show(R.string.create_code_error_tips)
                return
            }
            val coordinatesTable = CoordinatesTable(latitude = latitudeStr, longitude = longitudeStr, title = query)

            val createTime = System.currentTimeMillis()
            val currentValue = coordinatesTable.value
            // Read from the label, not the editor, so text in an editor that was never closed is
            // not saved.
            val alias = nameTv.text.toString()
            val bean = QrCodeTable(
                createTime = createTime,
                sourceType = 2,
                codeType = Barcode.TYPE_GEO,
                formatType = Barcode.FORMAT_QR_CODE,
                alias = alias,
                valueString = currentValue,
                coordinatesTable = coordinatesTable
            )
            val id = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(bean)
            // The generated key is copied onto the bean so the result screen gets the stored row's
            // id.
            bean.primaryKeyId = id
            showLoading()
            activity?.apply {
                ScanApplication.loadAdUtils.cacheNative("Native_3")
                // Loading stays visible and the screen stays put until the ad loader invokes this
                // callback, which hides loading and then navigates.
                ScanApplication.loadAdUtils.loadAd("Inte_1", this, {
                    hideLoading()
                    findNavController().navigate(
                        R.id.action_createLocationFragment_to_createResultFragment,
                        bundleOf("qr_code_table" to bean)
                    )
                })
            }
        }
    }
}
