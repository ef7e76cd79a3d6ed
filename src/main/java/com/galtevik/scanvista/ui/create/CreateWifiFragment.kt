/*
 * Builds a Wi-Fi QR code from user input and saves it before opening the result screen. The
 * fragment keeps one piece of state, encryptionType, which the three option views set and
 * highlightSelectedType shows. initData fills in defaults, or values from a QrCodeTable passed
 * under "qr_code_table". saveWifiCode checks the input, then inserts a QrCodeTable with a
 * WifiTable into the database. It then hands that row to the result screen once the ad call's
 * callback runs.
 */
package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.db.table.WifiTable
import com.galtevik.scanvista.databinding.FragmentCreateWifiBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Screen for creating a Wi-Fi code, built on BaseFragment with a view binding that may be null, so
 * every handler runs inside binding?.run.
 */
class CreateWifiFragment : BaseFragment<FragmentCreateWifiBinding>() {


    override fun clicks() {
        binding?.run {
            backFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateWIFI", "Back")
                findNavController().navigateUp()
            }
            // Toggles between showing the alias label and editing it. Leaving edit mode copies the
            // trimmed text into nameTv only when it is not empty, so clearing the field keeps the
            // previous alias. saveWifiCode reads the alias from nameTv, not from the edit field.
            editNameFl.setOnClickListener { view ->
                FirebaseEventUtils.getInstance().logButtonClick("CreateWIFI", "EditAlias")
                if (editNameEt.visibility == View.VISIBLE) {
                    editNameEt.visibility = View.INVISIBLE
                    editSuccessIv.visibility = View.INVISIBLE
                    editIv.visibility = View.VISIBLE
                    nameTv.visibility = View.VISIBLE
                    val name = editNameEt.text.toString().trim()
                    if (name.isNotEmpty()) {
                        nameTv.text = name
                    }
                    context?.let { it.hideKeyboard() }
                } else {
                    editNameEt.visibility = View.VISIBLE
                    editSuccessIv.visibility = View.VISIBLE
                    editIv.visibility = View.INVISIBLE
                    nameTv.visibility = View.INVISIBLE
                    editNameEt.requestFocus()
                    context?.let { it.showKeyboard(editNameEt) }
                }
            }

            // Each option sets encryptionType and repaints the highlight together, so the saved
            // type always matches the visible selection.
            wwTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateWIFI", "wpa")
                encryptionType = Barcode.WiFi.ENCRYPTION_TYPE_WPA
                highlightSelectedType(wwTv)
            }

            wepTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateWIFI", "wep")
                encryptionType = Barcode.WiFi.ENCRYPTION_TYPE_WEP
                highlightSelectedType(wepTv)
            }

            noneTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateWIFI", "open")
                encryptionType = Barcode.WiFi.ENCRYPTION_TYPE_OPEN
                highlightSelectedType(noneTv)
            }

            createTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateWIFI", "Create")
                saveWifiCode()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.run {
            // Starts the alias label and the edit field with the same default name, with the
            // cursor placed at its end.
            val wifiName = getString(R.string.name_wifi)
            nameTv.text = wifiName
            editNameEt.setText(wifiName)
            editNameEt.setSelection(wifiName.length)
            context?.let {
                typeIv.setImageResource(
                    IntentLauncher.getTypeResultColor(
                        Barcode.TYPE_WIFI,
                        Barcode.FORMAT_QR_CODE,
                        it
                    )
                )
            }
            // Highlights WPA by default to match the initial value of encryptionType. Values
            // passed in arguments may replace both below.
            highlightSelectedType(wwTv)
            arguments?.let {
                // Prefills the form when an existing code is passed in. Any encryption type other
                // than WPA or WEP is shown and stored as open, so an unknown value still leaves a
                // consistent selection.
                val qrCodeTable = it.getSerializable("qr_code_table") as QrCodeTable?
                qrCodeTable?.wifi?.let { wifi ->
                    wifi.ssid?.let { ssid ->
                        ssidEt.setText(ssid)
                        ssidEt.setSelection(ssid.length)
                    }
                    wifi.password?.let { password ->
                        passwordEt.setText(password)
                        passwordEt.setSelection(password.length)
                    }
                    val selectedTypeTextView = when (wifi.encryptionType) {
                        Barcode.WiFi.ENCRYPTION_TYPE_WPA -> wwTv
                        Barcode.WiFi.ENCRYPTION_TYPE_WEP -> wepTv
                        else -> noneTv
                    }
                    // Keep the selected encryption in step with the highlighted option
                    encryptionType = when (wifi.encryptionType) {
                        Barcode.WiFi.ENCRYPTION_TYPE_WPA, Barcode.WiFi.ENCRYPTION_TYPE_WEP -> wifi.encryptionType
                        else -> Barcode.WiFi.ENCRYPTION_TYPE_OPEN
                    }
                    highlightSelectedType(selectedTypeTextView)
                }
            }
        }
    }

    /**
     * Validates the form and persists the code. Both fields are trimmed, so a password of only
     * spaces counts as empty. For example, SSID " Home " with password "   " under WPA fails and
     * shows the error toast, while the same input under open saves SSID "Home" with an empty
     * password.
     */
    fun saveWifiCode() {
        binding?.run {
            val ssid = ssidEt.text.toString().trim()
            val password = passwordEt.text.toString().trim()
            // An open network (type 1) needs no password
            if (ssid.isNotEmpty() && (password.isNotEmpty() || encryptionType == Barcode.WiFi.ENCRYPTION_TYPE_OPEN)) {
                val wifiTable =
                    WifiTable(
                        ssid = ssid,
                        password = password,
                        encryptionType = encryptionType
                    )
                val qrCodeTable = QrCodeTable(
                    createTime = System.currentTimeMillis(),
                    sourceType = 2,
                    codeType = Barcode.TYPE_WIFI,
                    formatType = Barcode.FORMAT_QR_CODE,
                    alias = nameTv.text.toString(),
                    valueString = wifiTable.getValue(),
                    wifi = wifiTable
                )
                // The id returned by the insert is written back onto the row before navigation, so
                // the result screen receives the saved primary key.
                val insertId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(qrCodeTable)
                qrCodeTable.primaryKeyId = insertId
                showLoading()
                activity?.let {
                    ScanApplication.loadAdUtils.cacheNative("Native_3")
                    // Navigation to the result screen, with the saved row as the argument, happens
                    // only inside the callback given to loadAd, after the loading view is hidden.
                    ScanApplication.loadAdUtils.loadAd("Inte_1", it, {
                        hideLoading()
                        findNavController().navigate(
                            R.id.action_createWifiFragment_to_createResultFragment,
                            bundleOf("qr_code_table" to qrCodeTable)
                        )
                    })
                }
            } else {
                ToastUtils.show(R.string.create_code_error_tips)
            }
        }
    }

    override fun initView() {

    }

    // 1 = open, 2 = WPA/WPA2, 3 = WEP
    private var encryptionType = Barcode.WiFi.ENCRYPTION_TYPE_WPA

    override fun createBinding(): FragmentCreateWifiBinding {
        // Logs a page view each time the binding is created, then inflates the layout.
        FirebaseEventUtils.getInstance().logPageView("CreateWIFI", CreateWifiFragment::class.java.name)
        return FragmentCreateWifiBinding.inflate(layoutInflater)
    }

    // Clears all encryption options and marks the given one as selected
    fun highlightSelectedType(view: TextView) {
        // Resetting all three backgrounds before setting one means only one option appears
        // selected, whichever was highlighted before. The view passed in is expected to be one of
        // wwTv, wepTv or noneTv.
        binding?.run {
            wwTv.setBackgroundResource(R.drawable.shape_00000000_bg)
            wepTv.setBackgroundResource(R.drawable.shape_00000000_bg)
            noneTv.setBackgroundResource(R.drawable.shape_00000000_bg)
            view.setBackgroundResource(R.drawable.shape_ffffff_r12)
        }
    }
}
