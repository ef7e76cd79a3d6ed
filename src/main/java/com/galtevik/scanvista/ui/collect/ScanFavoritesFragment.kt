/*
 * Shows the user's favorited scan records as a list grouped under date headers, and lets the user
 * open, edit, share, unfavorite, export and import them. ScanFavoritesViewModel loads records
 * through getCodeByType with optional type and format filters. onPostInit copies each emitted list
 * into CodeAdapter, and the export launchers and removeItem later read and patch that same list.
 * Row and toolbar clicks log an analytics event first, then navigate, open a document picker or
 * change records through the qrCodeDao of AppDataBase. Per-row saves store the row's table in
 * pendingTable before opening the picker, because the picker's result callback only receives the
 * chosen Uri.
 */
package com.galtevik.scanvista.ui.collect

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
import com.galtevik.scanvista.databinding.FragmentScanLogBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.dialog.ConfirmDeleteDialogFragment
import com.galtevik.scanvista.ui.dialog.switch_dialog.SwitchDialogFragment
import com.galtevik.scanvista.ui.history_log.CodeAdapter
import com.galtevik.scanvista.utils.CSVUtil
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.formatDate
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FavoriteItem

class ScanFavoritesFragment : BaseFragment<FragmentScanLogBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so the loaded list and the type and format filters
     * survive configuration changes but are dropped when the fragment goes away for good.
     */
    private val viewModel: ScanFavoritesViewModel by viewModels()
    /**
     * Created lazily on first use, in clicks, when context is available.
     */
    private val adapter: CodeAdapter by lazy { CodeAdapter(null, context) }

    /**
     * Row whose Save TXT or Save CSV button was tapped last. It is set just before a per-row
     * picker opens and is read in that picker's result callback. Nothing clears it, so it keeps
     * the last row until the next per-row save replaces it.
     */
    private var pendingTable: QrCodeTable? = null

    /**
     * Adapter listeners are set here rather than in initData, so the lazy adapter is first built
     * inside this method.
     */
    override fun clicks() {
        binding?.run {
            backFl.setOnClickListener(::onBackClick)

            // Opening a row waits for the interstitial ad flow. Loading is shown first, and
            // navigation to the result screen happens only inside the loadAd callback, which also
            // hides loading. The row's table and fromType 3 go to the result screen as arguments.
            adapter.rowClickListener = { table ->
                FirebaseEventUtils.getInstance()
                    .logButtonClick("Favorites", "ItemCodeDetail")
                showLoading()
                activity?.run {
                    ScanApplication.loadAdUtils.cacheNative("Native_3")
                    ScanApplication.loadAdUtils.loadAd("Inte_3", this, {
                        hideLoading()
                        findNavController().navigate(
                            R.id.action_scanFavoritesFragment_to_scanResultFragment,
                            bundleOf(
                                "qr_code_table" to table,
                                "fromType" to 3
                            )
                        )
                    })
                }
            }

            // One listener serves every tappable view inside a row. The branch is picked by the
            // clicked view's id, and any other id is ignored.
            adapter.viewClickListener = { item, view: View ->
                when (view.id) {
                    R.id.saveTxtIv -> {
                        FirebaseEventUtils.getInstance()
                            .logButtonClick("Favorites", "ItemSaveTxt")
                        // Must be set before launch, because singleTxtLauncher's callback reads
                        // pendingTable instead of receiving the row.
                        pendingTable = item.table
                        // The argument is only the suggested file name, the current epoch
                        // milliseconds with a TEXT_ prefix, and the user can change it in the
                        // picker.
                        singleTxtLauncher.launch("TEXT_${System.currentTimeMillis()}.txt")
                    }

                    R.id.saveCsvIv -> {
                        FirebaseEventUtils.getInstance()
                            .logButtonClick("Favorites", "ItemSaveCSV")
                        pendingTable = item.table
                        singleCsvLauncher.launch("CSV_${System.currentTimeMillis()}.csv")
                    }

                    R.id.shareIv -> {
                        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "ItemShare")
                        // Sharing needs both a host activity and a table. If either is null,
                        // nothing happens beyond the logged event.
                        activity?.let { ctx ->
                            item.table?.let { table ->
                                IntentLauncher.shareText(ctx, table.valueString)
                            }
                        }
                    }

                    // On this screen the favorite toggle can only turn a favorite off, so it takes
                    // the same removeItem path as delete.
                    R.id.collectFl -> {
                        FirebaseEventUtils.getInstance()
                            .logButtonClick("Favorites", "ItemFavorites_false")
                        removeItem(item)
                    }

                    R.id.editIv -> {
                        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "ItemEdit")
                        item.table?.let { table ->
                            navigateToCreateFragment(table)
                        }
                    }

                    // Delete also goes through removeItem. Whether the database record is removed
                    // or only unfavorited depends on the table's deleted flag there.
                    R.id.deleteIv -> {
                        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "ItemDelete")
                        removeItem(item)
                    }
                }
            }

            // Toolbar and console buttons use method references to the helpers in the view-click
            // region below.
            switchFl.setOnClickListener(::onSwitchClick)
            saveTxtIv.setOnClickListener(::onSaveTxtClick)
            saveCsvIv.setOnClickListener(::onSaveCsvClick)
            deleteIv.setOnClickListener(::onDeleteAllClick)
            importCsvIv.setOnClickListener(::onImportCsvClick)
            moreFl.setOnClickListener { onMoreFunctionClick(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.run {
            rv.run {
                layoutManager = LinearLayoutManager(this@ScanFavoritesFragment.context)
                // The qualified this is required: inside rv.run, a bare adapter would refer to the
                // RecyclerView's own adapter property.
                adapter = this@ScanFavoritesFragment.adapter
            }
            titleTv.text = getString(R.string.favorites)
            emptyTv.text = getString(R.string.there_s_no_favorites_yet)
            mAdV.loadAd("Native_7")
        }
    }

    override fun initView() {
        // Starts with null for both the type and format filters. The switch dialog and the CSV
        // import later reload with the current filters.
        viewModel.getCodeByType(null, null)
    }

    override fun onPostInit() {
        super.onPostInit()
        // Each emission replaces the adapter's list with a new mutable copy, which removeItem
        // later edits in place. A null emission, as posted after delete-all, leaves items null and
        // shows the empty view.
        viewModel.codes.observe(this) { codes ->
            adapter.items = codes?.toMutableList()
            // A full refresh is used because a reload can change the list in any way.
            adapter.notifyDataSetChanged()
            binding?.emptyCl?.visibility =
                if (codes.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        // The native ad is released before super.onDestroy runs.
        binding?.mAdV?.releaseNativeAd()
        super.onDestroy()
    }

    // region launchers
    private val singleTxtLauncher =
        registerForActivityResult(
            ActivityResultContracts.CreateDocument()
        ) { uri ->
            uri?.let {
                // Registered as a field so that registration happens while the fragment is being
                // constructed, as the Activity Result API requires. If the picker is cancelled,
                // uri is null and nothing is written. If pendingTable is null, the new file stays
                // empty. Otherwise valueString is written as UTF-8, the Kotlin default for
                // toByteArray.
                requireContext().contentResolver.openOutputStream(it)?.use { os ->
                    val table = pendingTable
                    if (table != null) {
                        os.write(table.valueString.toByteArray())
                    }
                }
            }
        }

    /**
     * Same flow as the TXT save but for one row in CSV form: toCsvBeanList converts the stored
     * table and writeCsvFile writes it to the chosen Uri.
     */
    private val singleCsvLauncher =
        registerForActivityResult(
            ActivityResultContracts.CreateDocument()
        ) { uri ->
            uri?.let {
                val table = pendingTable
                if (table != null) {
                    val csvUtil = CSVUtil()
                    val csvBean = csvUtil.toCsvBeanList(table)
                    csvUtil.writeCsvFile(csvBean, requireContext(), it)
                }
            }
        }
    /**
     * Exports the list as shown when the user confirms the file, since adapter.items is read
     * inside the callback and not at launch.
     */
    private val listTxtLauncher =
        registerForActivityResult(
            ActivityResultContracts.CreateDocument()
        ) { uri ->
            uri?.let {
                requireContext().contentResolver.openOutputStream(it)?.use { os ->
                    val sb = StringBuilder()
                    val list = adapter.items
                    // Entries without a table, such as headers, are skipped. Rows with a table go
                    // one valueString per line, so two rows A and B give A, a newline, then B.
                    list?.forEachIndexed { index, item ->
                        val table = item.table
                        if (table != null) {
                            sb.append(table.valueString)
                            if (index != list.lastIndex) {
                                sb.append("\n")
                            }
                        }
                    }

                    // An empty builder means no entry had a table, and then the created file is
                    // left empty.
                    if (sb.isNotEmpty()) {
                        os.write(sb.toString().toByteArray())
                    }
                }
            }
        }
    /**
     * Passes the adapter list as it stands, headers included, to tablesToCsvBeans. A null list
     * writes nothing to the new file.
     */
    private val listCsvLauncher =
        registerForActivityResult(
            ActivityResultContracts.CreateDocument()
        ) { uri ->
            uri?.let {
                val listTable = adapter.items
                if (listTable != null) {
                    val csvUtil = CSVUtil()
                    val csvBean = csvUtil.tablesToCsvBeans(listTable)
                    csvUtil.writeCsvFile(csvBean, requireContext(), it)
                }
            }
        }
    /**
     * GetContent opens a picker filtered by the MIME type given at launch.
     */
    private val importLauncher =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            uri?.let {
                // Records parsed by readCsvFile are inserted in bulk only when there is at least
                // one. The list is then reloaded with the ViewModel's current type and format, so
                // the active filter stays in place.
                CSVUtil().readCsvFile(requireContext(), it) { csvList ->
                    if (!csvList.isNullOrEmpty()) {
                        AppDataBase.getDatabase().qrCodeDao().insertAll(csvList)
                        viewModel.getCodeByType(viewModel.type.value, viewModel.formatType.value)
                    }
                }
            }
        }
    // endregion

    // region view-click helpers
    private fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "Back")
        findNavController().navigateUp()
    }

    private fun onSwitchClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "Switch")
        val dialog = SwitchDialogFragment()
        FirebaseEventUtils.getInstance().logPageView(
            "Favorites_SwitchDialog",
            SwitchDialogFragment::class.java.name
        )

        // 把 ViewModel 里的值放进 arguments
        dialog.arguments = Bundle().apply {
            // Only filters that are set are put into the Bundle, so with no filter the dialog
            // finds the keys missing rather than a default number.
            viewModel.type.value?.let { putInt("codeType", it) }
            viewModel.formatType.value?.let { putInt("formatType", it) }
        }

        // 回调里依旧把结果写回 ViewModel
        dialog.selectCallback = { type, format ->
            viewModel.type.value = type
            viewModel.formatType.value = format
            viewModel.getCodeByType(type, format)      // 重新加载数据
        }

        dialog.showSafely(childFragmentManager, "SwitchDialogFragment")
    }

    private fun onSaveTxtClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "SaveTxt")
        // The name is a suggestion built from the current epoch milliseconds. The content is built
        // when the picker returns.
        listTxtLauncher.launch("Favorites_${System.currentTimeMillis()}.txt")
    }

    private fun onSaveCsvClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "SaveCSV")
        listCsvLauncher.launch("Favorites_${System.currentTimeMillis()}.csv")
    }

    private fun onDeleteAllClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "DeleteAll")
        showDeleteAllDialog()
    }

    private fun onImportCsvClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "ImportCSV")
        // MIME type used to filter the picker to CSV files. importLauncher handles the picked Uri.
        importLauncher.launch("text/comma-separated-values")
    }

    private fun onMoreFunctionClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Favorites", "MoreFunction")
        // Toggles the console row of bulk actions. Delete-all also hides it when it finishes.
        binding?.commonConsoleLl?.visibility =
            if (binding?.commonConsoleLl?.visibility == View.VISIBLE) View.GONE
            else View.VISIBLE
    }
    // endregion

    private fun showDeleteAllDialog() {
        val dialog = ConfirmDeleteDialogFragment()
        FirebaseEventUtils.getInstance()
            .logPageView("Favorites_DeleteDialog", ConfirmDeleteDialogFragment::class.java.name)
        dialog.arguments = bundleOf("title" to getString(R.string.delete_all_favorites))
        dialog.confirmCallback = {
            lifecycleScope.launch(Dispatchers.IO) {
                adapter.items?.let { list ->
                    list.forEach { item ->
                        item.table?.let { table ->
                            table.collect = false
                            if (table.deleted) {
                                AppDataBase.getDatabase().qrCodeDao().deleteCode(table)
                            } else {
                                AppDataBase.getDatabase().qrCodeDao().insertCode(table)
                            }
                        }
                    }
                }

                // postValue is the LiveData setter that may be called off the main thread. The
                // observer then receives null on the main thread, clears the adapter and shows the
                // empty view.
                viewModel.codes.postValue(null)
                // Hiding the console and dismissing the dialog touch views, so they switch back to
                // the main thread.
                withContext(Dispatchers.Main) {
                    binding?.commonConsoleLl?.visibility = View.GONE
                    dialog.dismiss()
                }

            }
        }
        dialog.showSafely(childFragmentManager, "ConfirmDeleteDialogFragment")
    }

    override fun createBinding(): FragmentScanLogBinding {
        // A page view is logged each time the binding is created.
        FirebaseEventUtils.getInstance().logPageView("Favorites", ScanFavoritesFragment::class.java.name)
        return FragmentScanLogBinding.inflate(layoutInflater)
    }

    /**
     * Unfavorites one row and patches the grouped list in place rather than reloading. The list
     * holds date headers (type 0) each followed by their rows (type 2), and the header
     * label carries the row count.
     */
    fun removeItem(item: FavoriteItem) {
        // Dates use the same format as the header label, so a plain string comparison picks the
        // Today or Yesterday label. Yesterday is now minus 86,400,000 ms.
        val today = System.currentTimeMillis().formatDate("yyyy-MM-dd")
        val yesterday = (System.currentTimeMillis() - 24 * 3600 * 1000).formatDate("yyyy-MM-dd")
        item.table?.let { table ->
            table.collect = false

            // A row flagged deleted is removed from the database once it is no longer a favorite.
            // Any other row is written back through insertCode with collect set to false.
            if (table.deleted) {
                AppDataBase.getDatabase().qrCodeDao().deleteCode(table)
            } else {
                AppDataBase.getDatabase().qrCodeDao().insertCode(table)
            }

            adapter.items?.let {
                val position = it.indexOf(item)
                // itemCount ends as the number of rows left in the group once item is gone. For [H,
                // A, item, C] it counts C forward and A backward, giving 2 and the label "date(2)".
                var headerIndex = position - 1
                var itemCount = 0

                // items of the same date group (type 2) after the removed one
                var i = position + 1
                // Stops at the first entry that is missing or is not a row, such as the next
                // group's header.
                while (it.getOrNull(i) != null && it.getOrNull(i)!!.type == 2) {
                    itemCount++
                    i += 1
                }

                // walk back to the group's header (type 0), counting the items before
                while (true) {
                    // Running past the start of the list without finding a header leaves
                    // headerIndex at -1.
                    if (it.getOrNull(headerIndex) == null) {
                        headerIndex = -1
                        break
                    }

                    // Entries whose type is neither 0 nor 2 are stepped over without being
                    // counted.
                    if (it.getOrNull(headerIndex)!!.type == 2) {
                        itemCount++
                    } else if (it.getOrNull(headerIndex)!!.type == 0) {
                        break
                    }

                    headerIndex -= 1
                }

                // Read before the removal, so the notify call gets the row's old adapter position.
                val itemIndex = it.indexOf(item)
                if (itemCount > 0) {
                    // The label is rebuilt from the removed row's createTime. A date equal to
                    // today or yesterday becomes the time_today or time_yesterday string, followed
                    // by the remaining count in parentheses.
                    var header = table.createTime.formatDate("yyyy-MM-dd")
                    if (today == header) {
                        header = ScanApplication.mApplication.getString(R.string.time_today)
                    } else if (yesterday == header) {
                        header = ScanApplication.mApplication.getString(R.string.time_yesterday)
                    }
                    // The label is updated before item is removed, so headerIndex still points at the
                    // header.
                    it[headerIndex].text = "$header($itemCount)"
                    it.remove(item)
                    // The header sits above the removed row, so its index is unchanged by the
                    // removal, and both notifications refer to valid positions.
                    adapter.notifyItemChanged(headerIndex)
                    adapter.notifyItemRemoved(itemIndex)
                } else {
                    // item was the group's only row, so it must directly follow its header. Both go
                    // as one range of 2 starting at the header.
                    it.removeAt(headerIndex)
                    it.remove(item)
                    // For [H1, X, H2, Y] with X removed: nothing is counted forward, because H2 is
                    // a header, or backward, so indexes 0 and 1 go and H2 becomes index 0.
                    adapter.notifyItemRangeRemoved(headerIndex, 2)
                }

                // The empty view appears only when the last group has been removed.
                binding?.emptyCl?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Picks the editor screen from the record's codeType and passes the table under qr_code_table.
     * codeType 0, ISBN, product and unmatched types all open the text editor.
     */
    fun navigateToCreateFragment(table: QrCodeTable) {
        val navController = findNavController()
        when (table.codeType) {
            0 -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createTextFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_CONTACT_INFO -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createContactFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_EMAIL -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createEmailFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_ISBN -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createTextFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_PHONE -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createPhoneFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_PRODUCT -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createTextFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_SMS -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createMessageFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_TEXT -> {
                // Text stored in one of the listed formats, which are the linear formats plus Data
                // Matrix, PDF417 and Aztec, opens the barcode editor. That editor also gets the
                // text type and the stored format. Text in any other format, QR included, opens
                // the text editor.
                when (table.formatType) {
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_CODE_93,
                    Barcode.FORMAT_CODABAR,
                    Barcode.FORMAT_DATA_MATRIX,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_ITF,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_PDF417,
                    Barcode.FORMAT_AZTEC
                        -> {
                        navController.navigate(
                            R.id.action_scanFavoritesFragment_to_createBarCodeFragment,
                            bundleOf(
                                "CODE_TYPE" to Barcode.TYPE_TEXT,
                                "FORMAT_TYPE" to table.formatType,
                                "qr_code_table" to table,
                            )
                        )
                    }

                    else -> {
                        navController.navigate(
                            R.id.action_scanFavoritesFragment_to_createTextFragment,
                            bundleOf(
                                "qr_code_table" to table,
                            )
                        )
                    }
                }
            }

            Barcode.TYPE_URL -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createUrlFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_WIFI -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createWifiFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_GEO -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createLocationFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            Barcode.TYPE_CALENDAR_EVENT -> {
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createCalendarFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }

            else -> {
                // Any codeType not matched above opens the text editor with just the table.
                navController.navigate(
                    R.id.action_scanFavoritesFragment_to_createTextFragment,
                    bundleOf(
                        "qr_code_table" to table,
                    )
                )
            }
        }
    }
}
