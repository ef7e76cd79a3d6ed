/*
 * Shows one saved code record passed in through the fragment arguments: it draws the code image,
 * prints a readable summary of its content, and offers copy, share, save-as-text, save-as-CSV and
 * save-image actions. initData deserializes the record into qrCodeTable, and initView and every
 * click handler read that field, so initView relies on initData having run first. Renaming and
 * favoriting change the same in-memory record and then write the whole record back through the
 * DAO's insertCode. File and image saving go through activity-result launchers whose callbacks
 * continue in the private write and save helpers.
 */
package com.galtevik.scanvista.ui.create.result

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.galtevik.scanvista.R
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentCreateResultBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.BarcodeGenerator
import com.galtevik.scanvista.utils.BitmapCapture
import com.galtevik.scanvista.utils.CSVUtil
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.ImageSaver
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.formatDate
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard

class CreateResultFragment :
    BaseFragment<FragmentCreateResultBinding>() {
    companion object {

    }

    /**
     * The record shown on screen, assigned only from the "qr_code_table" argument; the alias and
     * collect edits change this object in place before it is stored again.
     */
    lateinit var qrCodeTable: QrCodeTable
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Created as a property so it is registered while the fragment is being constructed, as the
     * Activity Result API requires; if the user cancels the picker the callback gets a null Uri,
     * and writeTextToUri then does nothing.
     */
    private val saveTxtLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            writeTextToUri(uri)
        }

    /**
     * Only launched below Android Q; its boolean result is handed to onPermissionResult, which
     * either saves the image or shows a toast.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    /**
     * Same pattern as the text launcher, but the chosen Uri receives the CSV form of the record.
     */
    private val saveCsvLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            writeCsvToUri(uri)
        }

    /**
     * The page-view event is logged each time a binding is inflated, so it fires again whenever
     * the view is recreated.
     */
    override fun createBinding(): FragmentCreateResultBinding {
        FirebaseEventUtils.getInstance()
            .logPageView("CreateResult", CreateResultFragment::class.java.name)
        return FragmentCreateResultBinding.inflate(layoutInflater);
    }

    /**
     * The lambdas capture the non-null binding and pass it on, so those handlers do not need to
     * check binding for null themselves.
     */
    override fun clicks() {
        binding?.let {
            it.backFl.setOnClickListener(this::onBackClick)
            it.backTv.setOnClickListener(this::onBackIconClick)
            it.downloadv.setOnClickListener(this::onDownloadCodeClick)
            it.moreFl.setOnClickListener { view -> onMoreTextClick(it, view) }
            it.editNameFl.setOnClickListener { view -> onEditAliasClick(it, view) }
            it.collectFl.setOnClickListener { view -> onCollectClick(it, view) }
            it.copyIv.setOnClickListener(this::onCopyClick)
            it.shareTxtIv.setOnClickListener(this::onShareClick)
            it.saveTxtIv.setOnClickListener(this::onSaveTxtClick)
            it.saveCsvIv.setOnClickListener(this::onSaveCsvClick)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.let { binding ->
            arguments?.let {
                // The arguments must carry a serialized QrCodeTable under this key; the cast fails
                // if another type is stored there.
                qrCodeTable = it.getSerializable("qr_code_table") as QrCodeTable
            }
            binding.mAdV.loadAd("Native_3")
            binding.timeTv.text = qrCodeTable.createTime.formatDate()
            val alias = qrCodeTable.alias ?: ""
            binding.collectIv.isSelected = qrCodeTable.collect
            binding.nameTv.text = alias
            binding.editNameEt.setText(alias)
            binding.editNameEt.setSelection(alias.length) // 光标移到末尾
            context?.let { it ->
                binding.typeIv.setImageResource(
                    IntentLauncher.getTypeResultColor(
                        qrCodeTable.codeType,
                        qrCodeTable.formatType,
                        it
                    )
                )
            }

            // Barcode entries take their symbology from formatType; everything else is drawn as a QR code
            val bitmap = if (qrCodeTable.codeType == Barcode.TYPE_TEXT) {
                // Only text-type entries reach this mapping, and each ML Kit format constant picks
                // the matching ZXing format; for example FORMAT_EAN_13 is drawn as EAN_13, while
                // any format without a branch falls back to a QR image of the same value.
                when (qrCodeTable.formatType) {
                    Barcode.FORMAT_CODE_128 -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.CODE_128)
                    Barcode.FORMAT_CODE_39 -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.CODE_39)
                    Barcode.FORMAT_CODE_93 -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.CODE_93)
                    Barcode.FORMAT_CODABAR -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.CODABAR)
                    Barcode.FORMAT_DATA_MATRIX -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.DATA_MATRIX)
                    Barcode.FORMAT_EAN_13 -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.EAN_13)
                    Barcode.FORMAT_EAN_8 -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.EAN_8)
                    Barcode.FORMAT_ITF -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.ITF)
                    Barcode.FORMAT_UPC_A -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.UPC_A)
                    Barcode.FORMAT_UPC_E -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.UPC_E)
                    Barcode.FORMAT_PDF417 -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.PDF_417)
                    Barcode.FORMAT_AZTEC -> BarcodeGenerator.generateBarcode(qrCodeTable.valueString, BarcodeFormat.AZTEC)
                    else -> BarcodeGenerator.generateQrCode(qrCodeTable.valueString)
                }
            } else {
                BarcodeGenerator.generateQrCode(qrCodeTable.valueString)
            }
            binding.codeIv.setImageBitmap(bitmap)
        }
    }

    override fun initView() {
        // Each structured type is flattened into lines, with fields that are missing left out;
        // each field but the last ends in a newline, so a contact that has only a name yields
        // "name\n".
        val content = when (qrCodeTable.codeType) {
            Barcode.TYPE_CONTACT_INFO -> {
                val contactTable = qrCodeTable.contactTable
                val name = contactTable?.name
                val address = contactTable?.address
                val email = contactTable?.email
                val tel = contactTable?.phone
                buildString {
                    if (!name.isNullOrEmpty()) {
                        append("$name\n")
                    }
                    // Address and email are checked only for null, so an empty string still adds
                    // an empty line, unlike name and phone, which are checked with isNullOrEmpty.
                    if (address != null) {
                        append("$address\n")
                    }
                    if (email != null) {
                        append("$email\n")
                    }
                    if (!tel.isNullOrEmpty()) {
                        append("$tel")
                    }
                }
            }

            Barcode.TYPE_EMAIL -> {
                val emailTable = qrCodeTable.emailTable
                val address = emailTable?.address
                val subject = emailTable?.subject
                val body = emailTable?.body
                buildString {
                    if (!address.isNullOrEmpty()) {
                        append("$address\n")
                    }
                    if (!subject.isNullOrEmpty()) {
                        append("$subject\n")
                    }
                    if (!body.isNullOrEmpty()) {
                        append("$body")
                    }
                }
            }

            Barcode.TYPE_SMS -> {
                val messageTable = qrCodeTable.smsBean
                val phoneNumber = messageTable?.phoneNumber
                val msg = messageTable?.message
                buildString {
                    if (!phoneNumber.isNullOrEmpty()) {
                        append("$phoneNumber\n")
                    }
                    if (!msg.isNullOrEmpty()) {
                        append("$msg")
                    }
                }
            }

            // All three Wi-Fi lines are always written; if the Wi-Fi object is null, the string
            // template prints the text null in each value.
            Barcode.TYPE_WIFI -> {
                val wifiTable = qrCodeTable.wifi
                buildString {
                    append("Network Name：${wifiTable?.ssid}\n")
                    append("Type：${wifiTable?.getWifiType()}\n")
                    append("Password：${wifiTable?.password}")
                }
            }

            Barcode.TYPE_CALENDAR_EVENT -> {
                val calendarTable = qrCodeTable.calendarTable
                val title = calendarTable?.title
                val start = calendarTable?.start
                val end = calendarTable?.end
                val location = calendarTable?.location
                val description = calendarTable?.description
                buildString {
                    if (!title.isNullOrEmpty()) {
                        append("$title\n")
                    }
                    if (start != null) {
                        // Start and end are printed with the time first and then the month, day
                        // and year.
                        append("${start.formatDate("HH:mm:ss MM/dd/yyyy")}\n")
                    }
                    if (end != null) {
                        append("${end.formatDate("HH:mm:ss MM/dd/yyyy")}\n")
                    }
                    if (!location.isNullOrEmpty()) {
                        append("$location\n")
                    }
                    if (!description.isNullOrEmpty()) {
                        append("$description")
                    }
                }
            }

            else -> {
                // Every other type, including plain text and URLs, is shown exactly as stored.
                qrCodeTable.valueString
            }
        }

        binding?.let { binding ->
            binding.contentTv.text = content
            // Posting defers the check until the TextView has been laid out, because layout and
            // lineCount are only meaningful after a layout pass.
            binding.contentTv.post {
                showMoreButtonIfEllipsized(binding)
            }
        }

    }

    fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "Back")
        findNavController().navigateUp()
    }

    /**
     * Does the same as onBackClick, logs the same event name, and pops one destination from the
     * navigation stack.
     */
    fun onBackIconClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "Back")
        findNavController().navigateUp()
    }

    //下载二维码
    fun onDownloadCodeClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "DownloadCode")
        // From Android Q on, the image is saved without asking for a runtime permission; on older
        // versions the write-storage permission is requested first and the save continues in
        // onPermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q 及以上
            saveQrCodeImage()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    //更多文本
    fun onMoreTextClick(binding: FragmentCreateResultBinding, view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "MoreText")
        // Six lines count as the collapsed state; a tap expands to unlimited lines, and any other
        // value collapses back to six.
        if (binding.contentTv.maxLines == 6) {
            binding.contentTv.maxLines = Int.MAX_VALUE
        } else {
            binding.contentTv.maxLines = 6
        }
    }

    //编辑别名
    fun onEditAliasClick(binding: FragmentCreateResultBinding, view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "EditAlias")
        // A visible editor means this tap confirms the edit, so the view returns to display mode
        // before the new name is applied.
        if (binding.editNameEt.visibility == View.VISIBLE) {
            binding.editNameEt.visibility = View.INVISIBLE
            binding.editSuccessIv.visibility = View.INVISIBLE
            binding.editIv.visibility = View.VISIBLE
            binding.nameTv.visibility = View.VISIBLE
            // A blank entry closes the editor but keeps the old alias; the keyboard is hidden
            // either way.
            val newName = binding.editNameEt.text.toString().trim()
            if (newName.isNotEmpty()) {
                binding.nameTv.text = newName
                qrCodeTable.alias = newName
                // Stores the record with its new alias through insertCode, called directly on the
                // click thread.
                AppDataBase.getDatabase().qrCodeDao().insertCode(qrCodeTable)
            }
            context?.let { it.hideKeyboard() }
        } else {
            binding.editNameEt.visibility = View.VISIBLE
            binding.editSuccessIv.visibility = View.VISIBLE
            binding.editIv.visibility = View.INVISIBLE
            binding.nameTv.visibility = View.INVISIBLE


            // Focus is requested before the keyboard is shown, so the input is directed to the
            // alias field.
            binding.editNameEt.requestFocus()
            context?.let { it.showKeyboard(binding.editNameEt) }
        }
    }

    //收藏
    fun onCollectClick(binding: FragmentCreateResultBinding, view: View) {
        // The flag is flipped before it is logged, so the event name carries the new state, for
        // example "Favorites_true" after marking a record as a favorite.
        qrCodeTable.collect = !qrCodeTable.collect
        binding.collectIv.isSelected = qrCodeTable.collect
        FirebaseEventUtils.getInstance()
            .logButtonClick("CreateResult", "Favorites_${qrCodeTable.collect}")
        AppDataBase.getDatabase().qrCodeDao().insertCode(qrCodeTable)
    }

    fun onCopyClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "Copy")
        // Copies the raw stored value, not the formatted summary that contentTv shows.
        IntentLauncher.copyToClipboard(qrCodeTable.valueString)
    }

    fun onShareClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "Share")
        activity?.let { activity ->
            IntentLauncher.shareText(activity, qrCodeTable.valueString)
        }
    }

    fun onSaveTxtClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "SaveTxt")
        // The millisecond timestamp gives each suggested file name a distinct value; the user can
        // still rename the file in the system picker.
        saveTxtLauncher.launch("TEXT_${System.currentTimeMillis()}.txt")
    }

    fun onSaveCsvClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("CreateResult", "SaveCSV")
        saveCsvLauncher.launch("CSV_${System.currentTimeMillis()}.csv")
    }


    /**
     * Captures the whole result frame as a bitmap, not just the code image; if the binding is gone
     * or the capture returns null, saved stays null and no toast appears.
     */
    private fun saveQrCodeImage() {
        context?.let { context ->
            val saved = BitmapCapture.capture(binding?.resultFl)?.let {
                ImageSaver.saveBitmap(
                    it,
                    context,
                    "QRCode" + System.currentTimeMillis() + ".png"
                )
            }
            // Only a picture that was really written is reported as saved.
            if (saved == true) ToastUtils.show(R.string.success_save)
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            saveQrCodeImage()
        } else {
            // A denial only shows a toast; nothing is saved and no new request is made until the
            // button is tapped again.
            ToastUtils.show(R.string.no_permission_txt)
        }
    }

    /**
     * lineCount is limited by maxLines, so the last line index here is the last visible line, and
     * an ellipsis on it means text was cut off.
     */
    private fun showMoreButtonIfEllipsized(
        binding: FragmentCreateResultBinding
    ) {
        val layout = binding.contentTv.layout
        val lines = binding.contentTv.lineCount
        val lastLineEllipsized = layout.getEllipsisCount(lines - 1) > 0
        if (lastLineEllipsized) {
            // The button is only ever made visible here; collapsing again through onMoreTextClick
            // leaves it shown.
            binding.moreFl.visibility = View.VISIBLE
        }
    }


    /**
     * Writes the raw value as UTF-8 bytes (the Kotlin default for toByteArray), and use closes the
     * stream even if the write throws.
     */
    private fun writeTextToUri(uri: Uri?) {
        uri?.let {
            // openOutputStream can return null, in which case nothing is written and no error is
            // shown.
            requireContext().contentResolver.openOutputStream(uri)
                ?.use { outputStream ->
                    outputStream.write(qrCodeTable.valueString.toByteArray())
                }
        }
    }

    /**
     * A null Uri means the picker was cancelled; otherwise CSVUtil turns the single record into
     * CSV rows and writes them to the chosen document.
     */
    private fun writeCsvToUri(uri: Uri?) {
        uri?.let {
            val csvUtil = CSVUtil()
            val csvBean = csvUtil.toCsvBeanList(qrCodeTable)
            csvUtil.writeCsvFile(
                csvBean,
                requireContext(),
                it
            )
        }
    }

    override fun onDestroy() {
        binding?.let {
            // The ad view is released before super.onDestroy, while the binding is still
            // reachable.
            it.mAdV?.destroyAd()
        }
        super.onDestroy()
    }
}
