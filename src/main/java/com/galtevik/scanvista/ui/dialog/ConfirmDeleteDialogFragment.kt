/*
 * A borderless delete-confirmation dialog whose title comes from a "title" argument. Its close and
 * cancel buttons just dismiss it, and its delete button runs confirmCallback. showSafely adds it
 * through a transaction that tolerates state loss, after setting DialogFragment's internal shown
 * flags by reflection.
 */
package com.galtevik.scanvista.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.DialogFragmentConfirmDeleteBinding

class ConfirmDeleteDialogFragment : DialogFragment() {
    private var binding: DialogFragmentConfirmDeleteBinding? = null
    var confirmCallback: (() -> Unit)? = null

    private fun onCloseClick(view: View) {
        dismiss()

    }

    private fun onCancelClick(view: View) {
        dismiss()

    }

    private fun onConfirmClick(view: View) {
        // Does not dismiss, so the dialog stays open unless confirmCallback closes it.
        confirmCallback?.invoke()

    }


    /**
     * Sets the private mDismissed and mShownByMe fields the way show() would, then commits with
     * commitAllowingStateLoss so that adding it after the host saved its state does not throw. If
     * a field lookup fails, the stack trace is printed and the transaction still runs.
     */
    fun showSafely(manager: FragmentManager, tag: String?) {
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogFragmentConfirmDeleteBinding.inflate(inflater, container, false)
        binding?.let {
            it.cutIv.setOnClickListener(::onCloseClick)
            it.cancelTv.setOnClickListener(::onCancelClick)
            it.deleteTv.setOnClickListener(::onConfirmClick)
            // With no arguments the layout's own title text stays; with arguments that lack
            // "title", the are_you_sure_to_delete_it string is used.
            arguments?.let { bundle ->
                it.titleTv.text = bundle.getString("title", getString(R.string.are_you_sure_to_delete_it))
            }

        }

        return binding!!.root
    }


    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept reachable from a fragment
        // that may outlive it.
        binding = null
        super.onDestroyView()
    }

}
