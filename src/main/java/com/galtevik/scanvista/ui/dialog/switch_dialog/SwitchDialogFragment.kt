/*
 * A bottom sheet for choosing one codeType and formatType pair or All, from a four-column grid of
 * QR content types and a four-column grid of barcode formats. onCreateView reads the incoming
 * codeType and formatType from arguments and wires both adapters and the All button. It then calls
 * loadItems, which rebuilds both lists and highlights All when no codeType is set. Every choice
 * goes to selectCallback, as the tapped item's pair or as (null, null) for All, and then the sheet
 * is dismissed. onStart expands the sheet fully once the view is attached.
 */
package com.galtevik.scanvista.ui.dialog.switch_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.mlkit.vision.barcode.common.Barcode
import com.gyf.immersionbar.ImmersionBar
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.DialogFragmentBottomSheetSwitchBinding
import com.galtevik.scanvista.utils.FirebaseEventUtils
import model.SwitchItem

class SwitchDialogFragment : BottomSheetDialogFragment() {

    var binding: DialogFragmentBottomSheetSwitchBinding? = null
    /**
     * Null when no arguments were given, and -100 when arguments exist but lack the key; loadItems
     * highlights All for a codeType of null or -100.
     */
    var codeType: Int? = null
    var formatType: Int? = null
    var selectCallback: ((Int?, Int?) -> Unit)? = null

    /**
     * Created on first access, which is in onCreateView, so it gets the attached context. The same
     * instance survives view recreation, and its click listener is reassigned each time.
     */
    val qrCodeAdapter: SwitchAdapter by lazy {
        SwitchAdapter(context)
    }
    val barCodeAdapter: SwitchAdapter by lazy {
        SwitchAdapter(context)
    }

    private fun onAllClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("SwitchDialog", "Button_Switch_All")
        selectCallback?.invoke(null, null)
        dismissAllowingStateLoss()
    }

    /**
     * Same reflection-and-commit sequence as in ConfirmDeleteDialogFragment: the private
     * mDismissed and mShownByMe flags are set as show() would set them. A failed lookup only
     * prints a stack trace, and commitAllowingStateLoss avoids an exception if state was already
     * saved.
     */
    fun showSafely(manager: FragmentManager, tag: String?) {
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    private fun expandSheet(view: View) {
        // view.parent must be the sheet container that carries a BottomSheetBehavior, or
        // BottomSheetBehavior.from throws IllegalArgumentException.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // With skipCollapsed, dragging down from expanded hides the sheet instead of stopping at
        // the peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Rebuilds both lists from scratch on every call. Each item is given the dialog's current
     * codeType and formatType through setSelection before it is added, and the adapter draws each
     * divider from the item's isSelected.
     */
    fun loadItems() {
        val qrItems = mutableListOf<SwitchItem>()
        // QR entries all use FORMAT_QR_CODE and differ only by content type: ten items, laid out
        // in the four-column grid as rows of 4, 4 and 2.
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_URL, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_PHONE, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_CALENDAR_EVENT, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_CONTACT_INFO, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_EMAIL, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_WIFI, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_GEO, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_SMS, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }
        SwitchItem(Barcode.TYPE_PRODUCT, Barcode.FORMAT_QR_CODE).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            qrItems.add(this)
        }


        qrCodeAdapter.items = qrItems
        qrCodeAdapter.notifyDataSetChanged()

        val barItems = mutableListOf<SwitchItem>()
        // Barcode entries all use TYPE_TEXT and differ only by format: twelve items, which fill
        // three rows of four.
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_EAN_8).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_EAN_13).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_UPC_E).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_UPC_A).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_CODE_39).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_CODE_93).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_CODE_128).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_ITF).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_PDF417).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_CODABAR).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_DATA_MATRIX).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }
        SwitchItem(Barcode.TYPE_TEXT, Barcode.FORMAT_AZTEC).apply {
            setSelection(this@SwitchDialogFragment.codeType, this@SwitchDialogFragment.formatType)
            barItems.add(this)
        }


        barCodeAdapter.items = barItems
        barCodeAdapter.notifyDataSetChanged()

        // Runs only while the fragment is attached and the binding exists. Called before
        // onCreateView, loadItems still fills the adapters but leaves the All button untouched.
        // Here -100 matches the getInt default used in onCreateView.
        context?.apply {
            binding?.let { it ->
                if (codeType == null || codeType == -100) {
                    it.allTv.setBackgroundResource(R.drawable.shape_create_bg_true)
                } else {
                    it.allTv.setBackgroundResource(R.drawable.shape_create_bg_false)

                }
            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which happens after onCreate, for the
        // AppBottomSheet style to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        ImmersionBar.with(this).statusBarDarkFont(true, 0f).init()
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Read before loadItems below, so the items and the All highlight reflect the incoming
        // selection.
        arguments?.let {
            codeType = it.getInt("codeType", -100)
            formatType = it.getInt("formatType", -100)
        }
        binding = DialogFragmentBottomSheetSwitchBinding.inflate(inflater, container, false)
        binding?.let {
            it.qrRv.layoutManager = GridLayoutManager(context, 4)
            it.qrRv.adapter = qrCodeAdapter
            // The lambda parameters shadow the fragment's codeType and formatType fields, so the
            // callback gets the tapped item's values, not the ones passed in arguments.
            qrCodeAdapter.itemClickListener = { codeType, formatType ->
                selectCallback?.invoke(codeType, formatType)
                dismissAllowingStateLoss()
            }
            it.barRv.layoutManager = GridLayoutManager(context, 4)
            it.barRv.adapter = barCodeAdapter
            barCodeAdapter.itemClickListener = { codeType, formatType ->
                selectCallback?.invoke(codeType, formatType)
                dismissAllowingStateLoss()
            }

            it.allTv.setOnClickListener(::onAllClick)


        }

        // Needs the binding set above for the All highlight.
        loadItems()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        view?.apply {
            // Posted so the sheet is expanded only after the view is attached to its container.
            post {
                expandSheet(this)
            }
        }

    }


    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not retained; the adapters outlive it and are
        // reattached in the next onCreateView.
        binding = null
        super.onDestroyView()
    }
}
