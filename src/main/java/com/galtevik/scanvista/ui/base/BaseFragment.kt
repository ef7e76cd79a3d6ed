/*
 * Gives fragments a shared lifecycle skeleton. onCreateView keeps the binding returned by
 * createBinding, and onViewCreated then calls initData, initView, clicks and onPostInit in that
 * order, so each hook can already reach the views. The binding exists only between onCreateView
 * and onDestroyView and is exposed as nullable, so subclasses use null-safe calls. A loading
 * dialog is created lazily, shown or hidden on request, and released together with the view.
 */
package com.galtevik.scanvista.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingDialog

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    protected val binding get() = _binding
    private var loadingDialog: LoadingDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding()
        return _binding?.root
    }

    abstract fun createBinding(): VB
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        initView()
        clicks()
        onPostInit()
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open fun onPostInit() {}

    abstract fun initView()

    abstract fun clicks()

    override fun onDestroyView() {
        // Releases the view tree while the fragment instance itself may live on, and with it a
        // loading dialog that is still up.
        loadingDialog?.dismiss()
        loadingDialog = null
        _binding = null
        super.onDestroyView()
    }


    protected open fun showLoading() {
        // The dialog is built on first use with requireContext, which throws if the fragment is
        // not attached.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog(requireContext())
        if (!loadingDialog!!.isShowing)
            loadingDialog?.show()
    }

    protected open fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing)
            loadingDialog?.dismiss()
    }
}
