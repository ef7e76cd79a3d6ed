/*
 * Shows a menu of the code kinds the user can create, records a page-view analytics event when the
 * view binding is built, and loads a native ad into the layout. Each tap logs a button-click event
 * under the page name "Create" and then navigates. Structured content such as text, URL, phone,
 * calendar, contact, email, Wi-Fi, location and message each has its own destination action with
 * no arguments. The twelve barcode symbology tiles all share one barcode destination and tell it
 * which symbology to use through a bundle. UI access goes through the nullable binding with safe
 * calls, so a missing binding turns that work into a no-op.
 */
package com.galtevik.scanvista.ui.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.FragmentCreateBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.google.mlkit.vision.barcode.common.Barcode

class CreteFragment : BaseFragment<FragmentCreateBinding>() {

    /**
     * The activityViewModels delegate scopes this instance to the hosting activity, so fragments
     * in that activity that ask for MainViewModel the same way share one instance.
     */
    val viewModel by activityViewModels<MainViewModel>()

    override fun createBinding(): FragmentCreateBinding {
        // The log call runs whenever the binding is created, so page views are counted per binding
        // creation rather than once per fragment object.
        FirebaseEventUtils.getInstance().logPageView("Create", CreteFragment::class.java.name)
        // The single-argument inflate does not attach the layout to any parent container.
        return FragmentCreateBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {

        binding?.apply {
            // The string is the ad placement passed to the ad view. Because of the safe call, no
            // ad is requested when the binding is absent. The ad is released again in onDestroy.
            mAdV.loadAd("Native_4")
        }

    }

    override fun clicks() {
        // Wires 22 views to 22 handlers. Back only navigates up, nine content tiles open their own
        // screens, and twelve symbology tiles share the barcode screen with different bundles.
        binding?.apply {
            backFl.setOnClickListener { onBackClick(it) }
            textFl.setOnClickListener { onTextClick(it) }
            urlFl.setOnClickListener { onUrlClick(it) }
            phoneFl.setOnClickListener { onPhoneClick(it) }
            calendarFl.setOnClickListener { onCalendarClick(it) }
            contactFl.setOnClickListener { onContactClick(it) }
            emailFl.setOnClickListener { onEmailClick(it) }
            wifiFl.setOnClickListener { onWifiClick(it) }
            locationFl.setOnClickListener { onLocationClick(it) }
            messageFl.setOnClickListener { onMessageClick(it) }
            ean8.setOnClickListener { onEan8Click(it) }
            ean13.setOnClickListener { onEan13Click(it) }
            upce.setOnClickListener { onUpceClick(it) }
            upca.setOnClickListener { onUpcaClick(it) }
            code39.setOnClickListener { onCode39Click(it) }
            code93.setOnClickListener { onCode93Click(it) }
            code128.setOnClickListener { onCode128Click(it) }
            codeItf.setOnClickListener { onCodeItfClick(it) }
            pdf417.setOnClickListener { onPdf417Click(it) }
            codabar.setOnClickListener { onCodabarClick(it) }
            dataMatrix.setOnClickListener { onDataMatrixClick(it) }
            aztec.setOnClickListener { onAztecClick(it) }
        }
    }

    override fun onDestroy() {
        // Releases the native ad before the superclass tears down. If the binding is already null,
        // the safe calls skip the release.
        binding?.mAdV?.releaseNativeAd()
        super.onDestroy()
    }

    private fun onBackClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "Back")
        // navigateUp returns to the previous destination on the navigation back stack instead of
        // opening a new one.
        findNavController().navigateUp()
    }

    private fun onMessageClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "message")
        // Opens a destination without arguments, like the other content tiles.
        findNavController().navigate(R.id.action_creteFragment_to_createMessageFragment)
    }

    private fun onEan8Click(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "ean8")
        // For example, tapping EAN-8 sends CODE_TYPE = Barcode.TYPE_TEXT and FORMAT_TYPE =
        // Barcode.FORMAT_EAN_8, both Int constants from ML Kit. These key names and value types
        // are the contract with the barcode destination, and every symbology handler below uses
        // the same pair of keys.
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf("CODE_TYPE" to Barcode.TYPE_TEXT, "FORMAT_TYPE" to Barcode.FORMAT_EAN_8)
        )
    }

    private fun onEan13Click(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "ean13")
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_EAN_13
            )
        )
    }

    private fun onUpceClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "upce")
        // Only FORMAT_TYPE separates UPC-E from UPC-A and the EAN handlers. CODE_TYPE stays
        // TYPE_TEXT in every barcode bundle.
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf("CODE_TYPE" to Barcode.TYPE_TEXT, "FORMAT_TYPE" to Barcode.FORMAT_UPC_E)
        )
    }

    private fun onUpcaClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "upca")
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf("CODE_TYPE" to Barcode.TYPE_TEXT, "FORMAT_TYPE" to Barcode.FORMAT_UPC_A)
        )
    }

    private fun onCode39Click(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "code39")
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_CODE_39
            )
        )
    }

    private fun onCode93Click(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "code93")
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment, bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_CODE_93
            )
        )
    }

    private fun onCode128Click(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "code128")
        // Code 128 follows the same pattern, so adding a symbology means adding a view, a listener
        // in clicks and a handler like this with its ML Kit format constant.
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment, bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_CODE_128
            )
        )
    }

    private fun onCodeItfClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "codeItf")
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_ITF
            )
        )
    }

    private fun onPdf417Click(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "pdf417")
        // PDF417 is a two-dimensional format but still goes through the shared barcode destination
        // rather than a dedicated screen.
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_PDF417
            )
        )
    }

    private fun onTextClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "text")
        // Plain text has its own destination even though the barcode bundles also carry TYPE_TEXT.
        // The two routes lead to different screens.
        findNavController().navigate(R.id.action_creteFragment_to_createTextFragment)
    }

    private fun onCodabarClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "codabar")
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment, bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_CODABAR
            )
        )
    }

    private fun onDataMatrixClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "dataMatrix")
        // Data Matrix uses the shared barcode destination with FORMAT_DATA_MATRIX.
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment, bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_DATA_MATRIX
            )
        )
    }

    private fun onAztecClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "aztec")
        // Aztec is the last symbology handler. Its bundle differs from the others only in
        // FORMAT_AZTEC.
        findNavController().navigate(
            R.id.action_creteFragment_to_createBarCodeFragment,
            bundleOf(
                "CODE_TYPE" to Barcode.TYPE_TEXT,
                "FORMAT_TYPE" to Barcode.FORMAT_AZTEC
            )
        )
    }

    private fun onUrlClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "url")
        // Each action id must exist in the navigation graph from this destination, or navigate
        // fails at runtime when the tap happens.
        findNavController().navigate(R.id.action_creteFragment_to_createUrlFragment)
    }

    private fun onPhoneClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "phone")
        findNavController().navigate(R.id.action_creteFragment_to_createPhoneFragment)
    }

    private fun onCalendarClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "calendar")
        // Calendar, like the other content tiles, passes no bundle. The destination starts with
        // whatever defaults it defines.
        findNavController().navigate(R.id.action_creteFragment_to_createCalendarFragment)
    }

    private fun onContactClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "contact")
        findNavController().navigate(R.id.action_creteFragment_to_createContactFragment)
    }

    private fun onEmailClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "email")
        findNavController().navigate(R.id.action_creteFragment_to_createEmailFragment)
    }

    private fun onWifiClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "wifi")
        // The Wi-Fi screen is reached through its own action, and the analytics label matches the
        // lower-case name used in the event call.
        findNavController().navigate(R.id.action_creteFragment_to_createWifiFragment)
    }

    private fun onLocationClick(it: View?) {
        FirebaseEventUtils.getInstance().logButtonClick("Create", "location")
        // Location is the last content route. Its analytics label and action follow the same
        // log-then-navigate order as every handler.
        findNavController().navigate(R.id.action_creteFragment_to_createLocationFragment)
    }
}
