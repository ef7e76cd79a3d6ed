/*
 * Shows the scan history as a date-grouped RecyclerView and lets the user filter, export, import
 * and delete records. It runs in one of two modes: batch mode, when the fragment arguments carry a
 * non-empty BatchBundleBean list, which HistoryViewModel groups by date; and database mode, where
 * HistoryViewModel loads records filtered by code and format type. HistoryViewModel.codes feeds
 * CodeAdapter, whose FavoriteItem rows are date headers (type 0) or records (type 2). Every export
 * works in two steps: a click picks the data, or stores the row in selectedTable, then launches a
 * document picker, and the picker's result callback writes to the chosen Uri. hasData reads
 * dataList, so createBinding must run before initData, initView and onRowClick give the right
 * mode.
 */
package com.galtevik.scanvista.ui.history_log

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.model.BatchBundleBean
import com.galtevik.scanvista.databinding.FragmentScanLogBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.dialog.ConfirmDeleteDialogFragment
import com.galtevik.scanvista.ui.dialog.switch_dialog.SwitchDialogFragment
import com.galtevik.scanvista.utils.CSVUtil
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.formatDate
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FavoriteItem

class ScanLogFragment : BaseFragment<FragmentScanLogBinding>() {

    /**
     * Scoped to this fragment, so the filter LiveData kept here lasts as long as the fragment
     * does.
     */
    private val viewModelLazy by viewModels<HistoryViewModel>()
    
    /**
     * Built with no items on first access; onPostInit fills the items from the ViewModel's codes.
     */
    private val adapterLazy by lazy {
        CodeAdapter(null, context)
    }

    /**
     * Row chosen for a single-row export. It is set just before a launcher starts and read back in
     * that launcher's result callback, and the txt and csv exports share it.
     */
    private var selectedTable: QrCodeTable? = null

    val codeAdapter: CodeAdapter
        get() = adapterLazy

    val historyViewModel: HistoryViewModel
        get() = viewModelLazy

    /**
     * True only when the arguments held a non-empty batch list. It selects batch mode: filter and
     * import controls hidden, the passed list grouped in place of a database load, and row clicks
     * navigating without the interstitial ad.
     */
    val hasData: Boolean
        get() = !dataList.isNullOrEmpty()

    /**
     * All launchers are registered as field initializers, because registerForActivityResult must
     * be called before the fragment reaches the created state. The Uri is null when the user
     * cancels the picker, and every export handler returns early in that case.
     */
    private val singleTxtExportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            exportSingleTxt(uri)
        }

    private val singleCsvExportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            exportSingleCsv(uri)
        }

    private val listTxtExportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            exportListTxt(uri)
        }

    private val listCsvExportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            exportListCsv(uri)
        }

    /**
     * Parses the picked CSV into tables and inserts them all. It then reloads with the filters
     * currently held in the ViewModel, so imported rows appear under the same filter. A null or
     * empty parse result leaves the database untouched.
     */
    private val importCsvLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                val csvUtil = CSVUtil()
                csvUtil.readCsvFile(requireContext(), uri) { tables ->
                    if (!tables.isNullOrEmpty()) {
                        AppDataBase.getDatabase().qrCodeDao().insertAll(tables)
                        historyViewModel.loadCodesByType(historyViewModel.typeLiveData.value, historyViewModel.formatTypeLiveData.value)
                    }
                }
            }
        }

    override fun createBinding(): FragmentScanLogBinding {
        // A missing argument leaves dataList null, which keeps the fragment in database mode.
        val batchBean = arguments?.getSerializable("BatchBundleBean") as BatchBundleBean?
        dataList = batchBean?.dataList
        FirebaseEventUtils.getInstance().logPageView("History", ScanLogFragment::class.java.name)
        return FragmentScanLogBinding.inflate(layoutInflater)
    }

    override fun clicks() {
        binding?.apply {
            backFl.setOnClickListener {
                onBackClick(it)
            }
            // The adapter's listeners are assigned here, so row taps do nothing until clicks has
            // run.
            codeAdapter.rowClickListener = { codeTable ->
                onRowClick(codeTable)
            }
            codeAdapter.viewClickListener = { listBean, view ->
                rowViewClick(listBean, view)
            }
            switchFl.setOnClickListener {
                onSwitchDialogClick(it)
            }
            saveTxtIv.setOnClickListener {
                onSaveTxtClick(it)
            }
            saveCsvIv.setOnClickListener {
                onSaveCsvClick(it)
            }
            deleteIv.setOnClickListener {
                onDeleteAllClick(it)
            }
            importCsvIv.setOnClickListener {
                onImportCsvClick(it)
            }
            moreFl.setOnClickListener {
                // Passes the binding receiver so onMoreClick can toggle the console panel.
                onMoreClick(this, it)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.run {
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = codeAdapter
            // 加载原生广告
            mAdV.loadAd("Native_6")

            // Batch mode shows a fixed list, so it hides the type switcher, the CSV import
            // controls, the title and the empty text.
            if (hasData) {
                switchFl.visibility = View.INVISIBLE
                importCsvIv.visibility = View.GONE
                importS.visibility = View.GONE
                titleTv.visibility = View.INVISIBLE
                emptyTv.visibility = View.INVISIBLE
            }
        }
    }

    override fun initView() {
        // Only one source fills codes: the passed batch list, or all database records with no type
        // or format filter.
        if (hasData) {
            // 传入的批量数据按日期分组
            historyViewModel.buildDateSections(dataList)
        } else {
            // 从数据库加载全部记录
            historyViewModel.loadCodesByType(null, null)
        }
    }
    
    override fun onPostInit() {
        super.onPostInit()
        // Each emission replaces the adapter items with a new mutable copy and fully refreshes the
        // list. The copy has to be mutable because deleteItem removes rows from it in place. A
        // null or empty list shows the empty layout.
        historyViewModel.codes.observe(this) { codes ->
            codeAdapter.items = codes?.toMutableList()
            codeAdapter.notifyDataSetChanged()
            binding?.emptyCl?.visibility = if (codes.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private var dataList: MutableList<QrCodeTable>? = null

    // ─── Row-level actions ────────────────────────────────────────────────────

    private fun onRowClick(item: QrCodeTable) {
        FirebaseEventUtils.getInstance().logButtonClick("History", "ItemCodeDetail")
        if (hasData) {
            findNavController().navigate(
                R.id.action_scanLogFragment_to_scanResultFragment,
                bundleOf(
                    "qr_code_table" to item,
                    "fromType" to 2,
                )
            )
        } else {
            showLoading()
            activity?.let {
                ScanApplication.loadAdUtils.cacheNative("Native_3")
                ScanApplication.loadAdUtils.loadAd(
                    "Inte_2", it,
                    {
                        hideLoading()
                        findNavController().navigate(
                            R.id.action_scanLogFragment_to_scanResultFragment,
                            bundleOf(
                                "qr_code_table" to item,
                                "fromType" to 2,
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Dispatches by the id of the tapped child view. Ids not listed here are ignored.
     */
    private fun rowViewClick(item: FavoriteItem, view: View) {
        val itemTable = item.table
        when (view.id) {
            R.id.collectFl -> {
                itemTable?.let {
                    // Flips the favorite flag, writes the row back with insertCode, and redraws
                    // only that row at its position in the adapter list.
                    it.collect = !it.collect
                    AppDataBase.getDatabase().qrCodeDao().insertCode(it)
                    FirebaseEventUtils.getInstance().logButtonClick("History", "ItemFavorites_${it.collect}")
                    codeAdapter.notifyItemChanged(codeAdapter.items!!.indexOf(item))
                }
            }

            R.id.shareIv -> {
                FirebaseEventUtils.getInstance().logButtonClick("History", "ItemShare")
                activity?.let { act ->
                    itemTable?.let {
                        IntentLauncher.shareText(act, it.valueString)
                    }
                }
            }

            R.id.editIv -> {
                FirebaseEventUtils.getInstance().logButtonClick("History", "ItemEdit")
                itemTable?.let { navigateToEdit(it) }
            }

            R.id.saveTxtIv -> {
                FirebaseEventUtils.getInstance().logButtonClick("History", "ItemSaveTxt")
                // Stored before launching because the picker result arrives later, in
                // exportSingleTxt, which reads the row from this field.
                selectedTable = item.table
                // The suggested file name carries the current time in milliseconds, so repeated
                // exports get different default names.
                singleTxtExportLauncher.launch("TEXT_${System.currentTimeMillis()}.txt")
            }

            R.id.saveCsvIv -> {
                FirebaseEventUtils.getInstance().logButtonClick("History", "ItemSaveCSV")
                selectedTable = item.table
                singleCsvExportLauncher.launch("CSV_${System.currentTimeMillis()}.csv")
            }

            R.id.deleteIv -> {
                FirebaseEventUtils.getInstance().logButtonClick("History", "ItemDelete")
                deleteItem(item)
            }
        }
    }

    // ─── Toolbar actions ──────────────────────────────────────────────────────

    private fun onMoreClick(binding: FragmentScanLogBinding, v: View) {
        // Toggles the extra console panel. The logged event name ends in the new state, for
        // example "MoreFunctiontrue" when it is opened.
        if (binding.commonConsoleLl.visibility == View.VISIBLE) {
            binding.commonConsoleLl.visibility = View.GONE
            FirebaseEventUtils.getInstance().logButtonClick("History", "MoreFunction${false}")
        } else {
            binding.commonConsoleLl.visibility = View.VISIBLE
            FirebaseEventUtils.getInstance().logButtonClick("History", "MoreFunction${true}")
        }
    }

    /**
     * Maps the record's ML Kit code type to the matching create screen, always passing the table
     * under "qr_code_table" so that screen can edit it. ISBN, PRODUCT and any unlisted type fall
     * back to the text editor.
     */
    private fun navigateToEdit(item: QrCodeTable) {
        // Determine target destination and args based on code type
        val destination: Int
        val args: Bundle
        when (item.codeType) {
            Barcode.TYPE_CONTACT_INFO -> {
                destination = R.id.action_scanLogFragment_to_createContactFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_EMAIL -> {
                destination = R.id.action_scanLogFragment_to_createEmailFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_URL -> {
                destination = R.id.action_scanLogFragment_to_createUrlFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_WIFI -> {
                destination = R.id.action_scanLogFragment_to_createWifiFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_GEO -> {
                destination = R.id.action_scanLogFragment_to_createLocationFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_CALENDAR_EVENT -> {
                destination = R.id.action_scanLogFragment_to_createCalendarFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_SMS -> {
                destination = R.id.action_scanLogFragment_to_createMessageFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_ISBN, Barcode.TYPE_PRODUCT -> {
                destination = R.id.action_scanLogFragment_to_createTextFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_PHONE -> {
                destination = R.id.action_scanLogFragment_to_createPhoneFragment
                args = bundleOf("qr_code_table" to item)
            }

            Barcode.TYPE_TEXT -> {
                // TEXT records in one of the listed barcode formats go to the barcode creator,
                // which also gets CODE_TYPE and FORMAT_TYPE. Any other format, for example
                // FORMAT_QR_CODE, goes to the text editor.
                when (item.formatType) {
                    Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417, Barcode.FORMAT_AZTEC -> {
                        destination = R.id.action_scanLogFragment_to_createBarCodeFragment
                        args = bundleOf(
                            "CODE_TYPE" to Barcode.TYPE_TEXT,
                            "FORMAT_TYPE" to item.formatType,
                            "qr_code_table" to item,
                        )
                    }

                    else -> {
                        // 其余条码格式按文本编辑
                        destination = R.id.action_scanLogFragment_to_createTextFragment
                        args = bundleOf("qr_code_table" to item)
                    }
                }
            }

            else -> {
                destination = R.id.action_scanLogFragment_to_createTextFragment
                args = bundleOf("qr_code_table" to item)
            }
        }

        findNavController().navigate(destination, args)
    }

    private fun onSwitchDialogClick(v: View) {
        val dialog = SwitchDialogFragment()
        FirebaseEventUtils.getInstance()
            .logPageView("History_SwitchDialog", SwitchDialogFragment::class.java.name)

        // Passes the current filters so the dialog can preselect them. A null filter leaves its
        // key out of the bundle.
        val bundle = Bundle()
        historyViewModel.typeLiveData.value?.let { type ->
            bundle.putInt("codeType", type)
        }
        historyViewModel.formatTypeLiveData.value?.let { type ->
            bundle.putInt("formatType", type)
        }
        dialog.arguments = bundle
        // Stores the chosen types in the ViewModel before reloading, so a later CSV import and the
        // next dialog reuse the same filter.
        dialog.selectCallback = { codeType, formatType ->
            // 保存所选类型并按其重新加载列表
            historyViewModel.typeLiveData.value = codeType
            historyViewModel.formatTypeLiveData.value = formatType
            historyViewModel.loadCodesByType(codeType, formatType)
        }
        dialog.showSafely(childFragmentManager, "SwitchDialogFragment")
    }

    private fun onSaveTxtClick(v: View) {
        FirebaseEventUtils.getInstance().logButtonClick("History", "SaveTxt")
        listTxtExportLauncher.launch("History_${System.currentTimeMillis()}.txt")
    }

    private fun onSaveCsvClick(v: View) {
        FirebaseEventUtils.getInstance().logButtonClick("History", "SaveCSV")
        listCsvExportLauncher.launch("History_${System.currentTimeMillis()}.csv")
    }

    private fun onDeleteAllClick(v: View) {
        FirebaseEventUtils.getInstance().logButtonClick("History", "DeleteAll")
        showDeleteAllDialog()
    }

    private fun onImportCsvClick(v: View) {
        FirebaseEventUtils.getInstance().logButtonClick("History", "ImportCSV")
        // Restricts the picker to the CSV MIME type.
        importCsvLauncher.launch("text/comma-separated-values")
    }

    // ─── Export handlers ──────────────────────────────────────────────────────

    private fun exportSingleTxt(uri: Uri?) {
        uri ?: return
        // openOutputStream can return null, and then nothing is written. use closes the stream
        // even if the write throws. If selectedTable is null, the file is created but left empty.
        val outputStream: OutputStream = requireContext().contentResolver.openOutputStream(uri) ?: return
        outputStream.use { out ->
            selectedTable?.let {
                out.write(it.valueString.toByteArray(Charsets.UTF_8))
            }
        }
    }

    private fun exportSingleCsv(uri: Uri?) {
        uri ?: return
        // A CSV is written only when a row was selected. Otherwise the created document is left
        // untouched.
        val table = selectedTable ?: return
        val csvUtil = CSVUtil()
        val bean = csvUtil.toCsvBeanList(table)
        csvUtil.writeCsvFile(bean, requireContext(), uri)
    }

    /**
     * Exports what the adapter currently shows, not the whole database. Items with no table are
     * skipped, and values are joined by newlines. For example, items [header, A, B], where the
     * header has no table, give "A\nB". An empty result writes nothing.
     */
    private fun exportListTxt(uri: Uri?) {
        uri ?: return
        val outputStream: OutputStream = requireContext().contentResolver.openOutputStream(uri) ?: return
        outputStream.use { out ->
            val sb = StringBuilder()
            codeAdapter.items?.forEachIndexed { index, item ->
                item.table?.let {
                    sb.append(it.valueString)
                    if (index != codeAdapter.items!!.lastIndex) {
                        sb.append("\n")
                    }
                }
            }
            val content = sb.toString()
            if (content.isNotEmpty()) {
                out.write(content.toByteArray(Charsets.UTF_8))
            }
        }
    }

    private fun exportListCsv(uri: Uri?) {
        uri ?: return
        // Passes the whole adapter list, headers included, to CSVUtil for conversion.
        val list = codeAdapter.items ?: return
        val csvUtil = CSVUtil()
        val csvBeans = csvUtil.tablesToCsvBeans(list)
        csvUtil.writeCsvFile(csvBeans, requireContext(), uri)
    }

    // ─── Delete-all dialog ────────────────────────────────────────────────────

    /**
     * 弹出确认框，确认后删除当前列表中的全部记录。
     */
    private fun showDeleteAllDialog() {
        val dialog = ConfirmDeleteDialogFragment()
        FirebaseEventUtils.getInstance()
            .logPageView("History_DeleteDialog", ConfirmDeleteDialogFragment::class.java.name)
        dialog.arguments = bundleOf("title" to getString(R.string.delete_all_history))
        // Runs the database work on the IO dispatcher. Favorited records are only marked deleted
        // and written back, while all other records are removed. Only the rows currently in the
        // adapter are affected.
        dialog.confirmCallback = {
            // 在 IO 线程执行数据库操作。
            lifecycleScope.launch(Dispatchers.IO) {
                codeAdapter.items?.forEach { item ->
                    val table = item.table ?: return@forEach
                    if (table.collect) {
                        // 已收藏的记录只标记为删除。
                        table.deleted = true
                        AppDataBase.getDatabase().qrCodeDao().insertCode(table)
                    } else {
                        AppDataBase.getDatabase().qrCodeDao().deleteCode(table)
                    }
                }
                // 清空列表数据。
                historyViewModel.codes.postValue(null)
                // 切回主线程更新界面。

                withContext(Dispatchers.Main) {
                    // The console panel and the dialog are touched only on the main dispatcher,
                    // because views can't be changed from the IO thread.
                    binding?.commonConsoleLl?.visibility = View.GONE
                    dialog.dismiss()
                }
            }
        }
        dialog.showSafely(childFragmentManager, "ConfirmDeleteDialogFragment")
    }

    // ─── 单个删除 ──────────────────────────────────────────────────────────

    private fun deleteItem(item: FavoriteItem) {
        // Both strings use the same pattern as the header label below, so a plain string
        // comparison tells whether the record's day is today or yesterday. Yesterday is now minus
        // 86,400,000 ms.
        val today = System.currentTimeMillis().formatDate("yyyy-MM-dd")
        val yesterday = (System.currentTimeMillis() - 24 * 3600 * 1000L).formatDate("yyyy-MM-dd")

        item.table?.let {
            // Same rule as the delete-all dialog: favorites are kept and flagged as deleted, other
            // rows are removed from the database.
            if (it.collect) {
                it.deleted = true
                AppDataBase.getDatabase().qrCodeDao().insertCode(it)
            } else {
                AppDataBase.getDatabase().qrCodeDao().deleteCode(it)
            }
            val items = codeAdapter.items ?: return
            val listIndex = items.indexOf(item)
            // Walks outward from the deleted row to find its date header. Going up, it counts rows
            // of type 2 until it reaches a type 0 header. Going down, it counts type 2
            // rows until any other type appears. subsCount is how many rows stay in the section
            // after this one is removed.
            var headerIndex = -1
            var subsCount = 0

            // type 2 为记录项，0 为日期标题
            var up = listIndex - 1
            while (items.getOrNull(up) != null) {
                if (items.getOrNull(up)!!.type == 2) {
                    subsCount++
                } else if (items.getOrNull(up)!!.type == 0) {
                    headerIndex = up
                    break
                }
                up--
            }
            var down = listIndex + 1
            while (items.getOrNull(down) != null) {
                if (items.getOrNull(down)!!.type == 2) {
                    subsCount++
                } else {
                    break
                }
                down++
            }
            // Taken before any removal, so it is the row's original adapter position, which
            // notifyItemRemoved needs.
            val index = items.indexOf(item)
            // When other rows stay in the section, the header is relabeled with the remaining
            // count. For example, deleting one of three rows created today gives the today string
            // followed by "(2)". The label uses the deleted record's createTime, which falls on
            // the same day as its section.
            if (subsCount > 0) {
                val day = it.createTime.formatDate("yyyy-MM-dd")
                val label = if (day == today) {
                    ScanApplication.mApplication.getString(R.string.time_today)
                } else if (day == yesterday) {
                    ScanApplication.mApplication.getString(R.string.time_yesterday)
                } else {
                    day
                }
                items[headerIndex].text = "$label($subsCount)"
                items.remove(item)
                codeAdapter.notifyItemChanged(headerIndex)
                codeAdapter.notifyItemRemoved(index)
            } else {
                // The section is now empty, so the header and the row go together. The range
                // notify assumes the row sits directly after its header, for example a header at 4
                // and a row at 5 both removed from 4.
                items.removeAt(headerIndex)
                items.remove(item)
                codeAdapter.notifyItemRangeRemoved(headerIndex, 2)
            }
            // Shows the empty layout once the last section is gone.
            binding?.emptyCl?.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    // ─── Back ─────────────────────────────────────────────────────────────────

    private fun onBackClick(v: View) {
        // 记录点击事件并返回上一页。
        FirebaseEventUtils.getInstance().logButtonClick("History", "Back")
        // Pops back through the navigation graph rather than finishing the activity.
        findNavController().navigateUp()
    }

    override fun onDestroy() {
        // The native ad view is released before super.onDestroy runs.
        binding?.mAdV?.releaseNativeAd()
        super.onDestroy()
    }
}
