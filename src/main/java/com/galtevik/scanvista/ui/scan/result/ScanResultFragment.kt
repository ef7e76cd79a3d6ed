/*
 * Shows one scanned or stored code: its image, decoded text, alias, creation time and a row of
 * action buttons chosen by the code's content type, plus copy, share, save, favourite and delete
 * controls. initData reads the QrCodeTable and fromType from the arguments, then picks the image:
 * the bitmap held in the activity-scoped MainViewModel for a fresh scan, otherwise one regenerated
 * by BarcodeGenerator. initView then builds the buttons and the display text from the same record,
 * and clicks wires the listeners. Alias, favourite and delete edits are written back through the
 * QR code DAO, and each click and page view is logged under a page name derived from fromType.
 */
package com.galtevik.scanvista.ui.scan.result

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.galtevik.scanvista.R
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.ContactTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentScanResultBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.dialog.ConfirmDeleteDialogFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.BarcodeGenerator
import com.galtevik.scanvista.utils.BitmapCapture
import com.galtevik.scanvista.utils.CSVUtil
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.ImageSaver
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.PrefsHolder
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.formatDate
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.showKeyboard
import model.ResultBtnItem

/**
 * Each edit changes fields of qrCodeTable in place and then passes the whole object to insertCode
 * or deleteCode, so the in-memory record and the stored row move together.
 */
class ScanResultFragment : BaseFragment<FragmentScanResultBinding>() {
    /**
     * The record shown and edited by this page. Listeners change alias, collect and deleted on
     * this object, so later reads and saves see those changes.
     */
    private lateinit var qrCodeTable: QrCodeTable
    /**
     * Scoped to the activity, so this page reads the same bitmap holder as the other fragments of
     * that activity. It is only read, once, in initData.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Source page: 1 fresh scan, 2 history, 3 favourites. The default 2 holds until initData reads
     * the argument. pageName, the image choice, delete button visibility and the delete rules all
     * branch on it.
     */
    private var fromType = 2
    /**
     * Opens the system create-document picker with the name passed at launch. A null uri means the
     * user cancelled and nothing is written. Otherwise the raw valueString is written as bytes in
     * the platform default charset, UTF-8 on Android. If openOutputStream returns null, the ?.
     * skips the write.
     */
    private val saveTxtLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        if (uri != null) {
            requireContext().contentResolver.openOutputStream(uri)?.use {
                it.write(qrCodeTable.valueString.toByteArray())
            }
        }
    }

    /**
     * Same picker flow as the TXT save. Here CSVUtil turns the record into CSV rows and writes
     * them to the chosen uri. A cancelled picker gives a null uri and no file.
     */
    private val saveCsvLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        if (uri != null) {
            val csvUtil = CSVUtil()
            val list = csvUtil.toCsvBeanList(qrCodeTable)
            csvUtil.writeCsvFile(list, requireContext(), uri)
        }
    }

    /**
     * Launched by the download button only on API levels below Q. A grant goes straight to
     * saveQrImage. A denial shows a toast and saves nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            saveQrImage()
        } else {
            ToastUtils.show(R.string.no_permission_txt)
        }
    }

    /**
     * Created on first access, which is when initData attaches it to btnRv. initView then appends
     * to its items list, and buttons keep the order in which they are added.
     */
    private val btnAdapter by lazy { ResultBtnAdapter() }

    // 埋点使用的页面名称，按来源页区分
    private val pageName: String
        get() = when (fromType) {
            2 -> "历史记录页_码详情页"
            3 -> "收藏页_码详情页"
            else -> "扫码结果页"
        }

    /**
     * Returns without doing anything when the fragment is detached. The capture is null when
     * binding is gone, and the success toast shows only when ImageSaver returns true, so a failed
     * or skipped save gives no feedback.
     */
    private fun saveQrImage() {
        val context = context ?: return
        // This captures resultFl as it is drawn on screen, not a freshly generated code. The
        // millisecond timestamp keeps repeated saves from sharing a file name.
        val bitmap = BitmapCapture.capture(binding?.resultFl)
        if (bitmap?.let { ImageSaver.saveBitmap(it, context, "QRCode${System.currentTimeMillis()}.png") } == true) {
            ToastUtils.show(R.string.success_save)
        }
    }

    override fun createBinding(): FragmentScanResultBinding {
        return FragmentScanResultBinding.inflate(layoutInflater)
    }

    /**
     * Adds two buttons in order: web search first, then a shop button. The shop button opens a
     * fixed shopping-site search for the URL-encoded value. Used for EAN/UPC barcodes and for the
     * ISBN and product types.
     */
    private fun settingProductBtn() {
        webSearchBtn()
        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.shop_now), icon = R.drawable.icon_btn_shopping) {
            FirebaseEventUtils.getInstance().logButtonClick(pageName, "购物")
            activity?.let { IntentLauncher.openUrl(it, "https://www.amazon.sg/s?k=${Uri.encode(qrCodeTable.valueString)}") }
        })
    }

    /**
     * The prefix is read once, when the button is built, so a prefs change after the page opens
     * does not reach this button. Example: value "abc 1" with the default prefix opens a search
     * with q=abc%201.
     */
    private fun webSearchBtn() {
        // The search base URL can be overridden in prefs. The value is appended, URL-encoded, after
        // the query prefix.
        val searchUrl = PrefsHolder.getString(
            "WEB_SEARCH_URL",
            "https://www.google.com/search?q="
        )
        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.web_search), icon = R.drawable.icon_btn_search) {
            FirebaseEventUtils.getInstance().logButtonClick(pageName, "网络搜索")
            activity?.let { IntentLauncher.openUrl(it, "$searchUrl${Uri.encode(qrCodeTable.valueString)}") }
        })
    }

    /**
     * Nothing is wired when binding is null. Each listener reads qrCodeTable, so they rely on
     * initData having assigned it before any tap.
     */
    override fun clicks() {
        binding?.apply {
            backFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "返回")
                findNavController().navigateUp()
            }

            // On Q and later the image is saved with no permission request. Older versions go
            // through permissionLauncher, and its callback does the save.
            downloadv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "下载二维码")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveQrImage()
                } else {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            deleteFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "删除")
                // Nothing changes until the user confirms in the dialog. After the confirmed
                // update, the dialog is dismissed and navigation moves up from this page.
                ConfirmDeleteDialogFragment().also { dialog ->
                    FirebaseEventUtils.getInstance().logPageView(pageName, ConfirmDeleteDialogFragment::class.java.name)
                    // A record can be in history and favourites at once: deleted hides it from
                    // history, collect keeps it in favourites. From history, a favourited record
                    // is only flagged deleted and saved; otherwise its row is removed. Example:
                    // collect=true, deleted=false opened from history becomes deleted=true and
                    // stays on the favourites page. fromType 1 has no branch here, and its delete
                    // button is hidden.
                    dialog.confirmCallback = {
                        if (fromType == 2) {
                            // 扫码历史记录页
                            if (qrCodeTable.collect) {
                                qrCodeTable.deleted = true
                                AppDataBase.getDatabase().qrCodeDao().insertCode(qrCodeTable)
                            } else {
                                AppDataBase.getDatabase().qrCodeDao().deleteCode(qrCodeTable)
                            }
                        } else if (fromType == 3) {
                            // 收藏夹页面
                            qrCodeTable.collect = false
                            if (!qrCodeTable.deleted) {
                                // 还有历史记录引用的二维码数据仍需保留
                                AppDataBase.getDatabase().qrCodeDao().insertCode(qrCodeTable)
                            } else {
                                // 历史数据也已删除，可彻底删除
                                AppDataBase.getDatabase().qrCodeDao().deleteCode(qrCodeTable)
                            }
                        }
                        dialog.dismiss()
                        dialog.findNavController().navigateUp()
                    }
                    dialog.showSafely(childFragmentManager, "ConfirmDeleteDialogFragment")
                }
            }

            moreFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "更多文字")
                // Toggles between a 6-line limit and no limit. Any value other than 6 counts as
                // expanded, so if the layout starts contentTv at 6 the first tap expands it.
                // moreFl is only made visible by checkEllipsis.
                if (contentTv.maxLines == 6) {
                    contentTv.maxLines = Int.MAX_VALUE
                } else {
                    contentTv.maxLines = 6
                }
            }

            editNameFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "编辑别名")
                // The visibility of editNameEt is the mode flag: visible means editing, so this
                // tap confirms. A blank or whitespace-only name leaves the old alias untouched; the
                // keyboard is hidden either way.
                if (editNameEt.visibility == View.VISIBLE) {
                    // 确认编辑 收起软键盘
                    editNameEt.visibility = View.INVISIBLE
                    editSuccessIv.visibility = View.INVISIBLE
                    editIv.visibility = View.VISIBLE
                    nameTv.visibility = View.VISIBLE

                    val newName = editNameEt.text.toString().trim()
                    if (!newName.isNullOrEmpty()) {
                        nameTv.text = newName
                        qrCodeTable.alias = newName
                        // The whole record goes back to insertCode, so its current collect and
                        // deleted flags are saved along with the new alias.
                        AppDataBase.getDatabase().qrCodeDao().insertCode(qrCodeTable)
                    }
                    context?.hideKeyboard()
                } else {
                    // 开始编辑，显示软键盘
                    editNameEt.visibility = View.VISIBLE
                    editSuccessIv.visibility = View.VISIBLE
                    editIv.visibility = View.INVISIBLE
                    nameTv.visibility = View.INVISIBLE
                    // Focus is requested first so editNameEt is the focused view when the keyboard
                    // is shown for it.
                    editNameEt.requestFocus()
                    context?.showKeyboard(editNameEt)
                }
            }

            collectFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "收藏")
                // Flips the favourite flag and mirrors it on collectIv's selected state. The
                // record is saved at once with no confirmation, and deleted is left unchanged.
                qrCodeTable.collect = !qrCodeTable.collect
                collectIv.isSelected = qrCodeTable.collect
                AppDataBase.getDatabase().qrCodeDao().insertCode(qrCodeTable)
            }

            copyIv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "复制")
                // Copies the raw valueString, not the formatted contentString shown in contentTv.
                // For SMS, email, WiFi, contact and calendar codes, the clipboard gets the encoded
                // payload rather than the summary.
                IntentLauncher.copyToClipboard(qrCodeTable.valueString)
            }

            shareTxtIv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "分享")
                // Shares the same raw valueString as the copy button, not the on-screen summary.
                activity?.let { IntentLauncher.shareText(it, qrCodeTable.valueString) }
            }

            saveTxtIv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "保存TXT")
                // The name is only a suggestion for the picker, and the millisecond timestamp
                // keeps repeated saves distinct. The write happens in saveTxtLauncher's callback
                // once a location is chosen.
                saveTxtLauncher.launch("TEXT_${System.currentTimeMillis()}.txt")
            }

            saveCsvIv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick(pageName, "保存CSV")
                // Same as the TXT save. The CSV content is built and written in saveCsvLauncher's
                // callback.
                saveCsvLauncher.launch("CSV_${System.currentTimeMillis()}.csv")
            }
        }
    }

    /**
     * qrCodeTable is lateinit and must be assigned here before initView and clicks read it.
     * Without arguments it stays unset and the first read throws. A missing fromType falls back to
     * 2, the history page.
     */
    override fun initData(bundle: Bundle?) {
        // All of this, the argument reads included, runs only when binding is non-null.
        binding?.apply {
            arguments?.let {
                // 上级页面传过来的 QrCodeTable 对象
                qrCodeTable = it.getSerializable("qr_code_table") as QrCodeTable
                // 记录是从哪一页跳转过来的 1扫描结果 2历史记录页 3收藏页
                fromType = it.getInt("fromType", 2)
                // Page view is logged after fromType is read, so pageName names the real source
                // page.
                mAdV.loadAd("Native_2")
                FirebaseEventUtils.getInstance().logPageView(pageName, ScanResultFragment::class.java.name)

                // The shared bitmap is shown only for fromType 1. If it is null, the page takes
                // the other branch: the image is regenerated from the stored text, and the delete
                // button shows unless the page comes from a fresh scan.
                val bitmap = mainViewModel.bitmap.value
                if (fromType == 1 && bitmap != null) {
                    // 扫描后进入的结果页，展示二维码图片是本次扫描到的
                    codeIv.setImageBitmap(bitmap)
                    // 扫描后进入的页面没有删除和下载按钮
                    deleteFl.visibility = View.GONE
                    downloads.visibility = View.GONE
                    downloadv.visibility = View.GONE
                } else {
                    // 历史记录或收藏页进入结果页，展示的二维码需要自行生成
                    deleteFl.visibility = if (fromType == 1) View.GONE else View.VISIBLE
                    // codeType 7 为条形码，按 formatType 生成对应码制的图片，其余生成二维码
                    codeIv.setImageBitmap(if (qrCodeTable.codeType == Barcode.TYPE_TEXT) {
                        // Maps the ML Kit format constant stored in formatType to the matching
                        // ZXing BarcodeFormat. Example: a TYPE_TEXT record with FORMAT_EAN_13 is
                        // redrawn as an EAN-13 barcode. FORMAT_QR_CODE or any unlisted format
                        // gives null, and a QR code is drawn instead.
                        val format = when (qrCodeTable.formatType) {
                            Barcode.FORMAT_AZTEC -> BarcodeFormat.AZTEC
                            Barcode.FORMAT_CODE_39 -> BarcodeFormat.CODE_39
                            Barcode.FORMAT_CODE_93 -> BarcodeFormat.CODE_93
                            Barcode.FORMAT_CODE_128 -> BarcodeFormat.CODE_128
                            Barcode.FORMAT_CODABAR -> BarcodeFormat.CODABAR
                            Barcode.FORMAT_PDF417 -> BarcodeFormat.PDF_417
                            Barcode.FORMAT_DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
                            Barcode.FORMAT_EAN_8 -> BarcodeFormat.EAN_8
                            Barcode.FORMAT_EAN_13 -> BarcodeFormat.EAN_13
                            Barcode.FORMAT_ITF -> BarcodeFormat.ITF
                            Barcode.FORMAT_UPC_A -> BarcodeFormat.UPC_A
                            Barcode.FORMAT_UPC_E -> BarcodeFormat.UPC_E
                            else -> null
                        }
                        if (format != null) {
                            BarcodeGenerator.generateBarcode(qrCodeTable.valueString, format)
                        } else {
                            BarcodeGenerator.generateQrCode(qrCodeTable.valueString)
                        }
                    } else {
                        // Every codeType other than TYPE_TEXT, ISBN and product included, is
                        // redrawn as a QR code whatever its formatType.
                        BarcodeGenerator.generateQrCode(qrCodeTable.valueString)
                    })
                }
            }
            // 底部按钮列表，最多显示3列
            btnRv.layoutManager = GridLayoutManager(context, 3)
            btnRv.adapter = btnAdapter

            // 二维码生成的时间
            timeTv.text = qrCodeTable.createTime.formatDate()
            // 二维码别名，没有则为空
            val alias = qrCodeTable.alias ?: ""
            collectIv.isSelected = qrCodeTable.collect
            nameTv.text = alias
            editNameEt.setText(alias)
            // Places the cursor after the current alias, so typing continues from its end when
            // editing starts.
            editNameEt.setSelection(alias.length)
            context?.let {
                // 解析内容的结果图标
                typeIv.setImageResource(IntentLauncher.getTypeResultColor(qrCodeTable.codeType, qrCodeTable.formatType, it))
            }
        }
    }

    /**
     * Builds the buttons and the display text in one pass over codeType. contentString starts as
     * the raw valueString. SMS, email, WiFi, contact and calendar types replace it with a readable
     * multi-line summary, and other types show the raw value. Needs qrCodeTable to be assigned by
     * initData first.
     */
    override fun initView() {
        var contentString = qrCodeTable.valueString
        when (qrCodeTable.codeType) {
            // 条形码
            Barcode.TYPE_TEXT -> {
                // Buttons depend on the symbology. EAN/UPC codes get web search then shop, ITF
                // gets shop then web search, and any other format gets only web search.
                when (qrCodeTable.formatType) {
                    // EAN_13、EAN_8、UPC_A、UPC_E
                    Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E -> settingProductBtn()

                    // ITF
                    Barcode.FORMAT_ITF -> {
                        // Same shop button as in settingProductBtn, but added before the web
                        // search button, so ITF shows shop first.
                        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.shop_now),
                            icon = R.drawable.icon_btn_shopping) {
                            FirebaseEventUtils.getInstance().logButtonClick(pageName, "购物")
                            activity?.let { IntentLauncher.openUrl(it, "https://www.amazon.sg/s?k=${Uri.encode(qrCodeTable.valueString)}") }
                        })
                        webSearchBtn()
                    }

                    else -> webSearchBtn()
                }
            }

            // ISBN
            Barcode.TYPE_ISBN -> {
                // Resulting order is web search, shop, then book search. The book search appends
                // the value to its query as stored.
                settingProductBtn()
                btnAdapter.items.add(ResultBtnItem(text = getString(R.string.book_search), icon = R.drawable.icon_btn_search) {
                    FirebaseEventUtils.getInstance().logButtonClick(pageName, "搜索图书")
                    activity?.let { IntentLauncher.openUrl(it, "https://books.google.com/books?vid=isbn${qrCodeTable.valueString}") }
                })
            }

            // 商品
            Barcode.TYPE_PRODUCT -> settingProductBtn()

            // 网址
            Barcode.TYPE_URL -> {
                btnAdapter.items.add(ResultBtnItem(text = getString(R.string.open), icon = R.drawable.icon_btn_open) {
                    FirebaseEventUtils.getInstance().logButtonClick(pageName, "打开网址")
                    // The stored value is opened as given, with no encoding or scheme check here.
                    activity?.let { IntentLauncher.openUrl(it, qrCodeTable.valueString) }
                })
            }

            // 电话
            Barcode.TYPE_PHONE -> {
                // The raw value is a "tel:" URI; the number itself is in phoneTable.
                val number = qrCodeTable.phoneTable?.telephone ?: qrCodeTable.valueString
                // Both buttons capture number when they are built. If phoneTable is null, the
                // fallback is the whole valueString.
                btnAdapter.items.add(ResultBtnItem(text = getString(R.string.call), icon = R.drawable.icon_btn_call) {
                    FirebaseEventUtils.getInstance().logButtonClick(pageName, "打电话")
                    activity?.let { IntentLauncher.dial(it, number) }
                })
                btnAdapter.items.add(ResultBtnItem(text = getString(R.string.add_contact), icon = R.drawable.icon_btn_addcontect) {
                    FirebaseEventUtils.getInstance().logButtonClick(pageName, "添加联系人")
                    activity?.let {
                        // Only the phone is filled in the new contact, and the other ContactTable
                        // fields keep their defaults.
                        IntentLauncher.addContact(it, ContactTable(phone = number))
                    }
                })
            }

            // 短信
            Barcode.TYPE_SMS -> {
                // No send button when smsBean is null. A missing phone number is passed as an
                // empty string.
                qrCodeTable.smsBean?.let { sms ->
                    btnAdapter.items.add(ResultBtnItem(text = getString(R.string.send_message), icon = R.drawable.icon_btn_email) {
                        FirebaseEventUtils.getInstance().logButtonClick(pageName, "发短信")
                        activity?.let { IntentLauncher.sendSms(it, sms.phoneNumber ?: "", sms.message) }
                    })
                }
                val phone = qrCodeTable.smsBean?.phoneNumber
                val message = qrCodeTable.smsBean?.message
                // Example: phone "123" and message "hi" give "123\nhi". With no phone it is just
                // "hi", and with neither the text is empty.
                val builder = StringBuilder()
                if (!phone.isNullOrEmpty()) {
                    builder.append(phone).append("\n")
                }
                if (!message.isNullOrEmpty()) {
                    builder.append(message)
                }
                contentString = builder.toString()
            }

            // 邮件
            Barcode.TYPE_EMAIL -> {
                // The button is added even when emailTable is null. It then sends with an empty
                // address and a null subject and body.
                btnAdapter.items.add(ResultBtnItem(text = getString(R.string.send_email), icon = R.drawable.icon_btn_email) {
                    FirebaseEventUtils.getInstance().logButtonClick(pageName, "发邮件")
                    activity?.let {
                        val email = qrCodeTable.emailTable
                        IntentLauncher.sendEmail(it, email?.address ?: "", email?.subject, email?.body)
                    }
                })
                btnAdapter.items.add(ResultBtnItem(text = getString(R.string.add_contact), icon = R.drawable.icon_btn_addcontect) {
                    FirebaseEventUtils.getInstance().logButtonClick(pageName, "添加联系人")
                    activity?.let { IntentLauncher.addContact(it, ContactTable(email = qrCodeTable.emailTable?.address ?: "")) }
                })

                val address = qrCodeTable.emailTable?.address
                val subject = qrCodeTable.emailTable?.subject
                val body = qrCodeTable.emailTable?.body
                // Address and subject are each followed by a newline, the body is not. Example:
                // address "a@b", empty subject and body "x" give "a@b\nx".
                val builder = StringBuilder()
                address?.let {
                    if (address.isNotEmpty()) {
                        builder.append(address).append("\n")
                    }
                }
                subject?.let {
                    if (subject.isNotEmpty()) {
                        builder.append(subject).append("\n")
                    }
                }
                if (!body.isNullOrEmpty()) {
                    builder.append(body)
                }

                contentString = builder.toString()
            }

            // 地理位置
            Barcode.TYPE_GEO -> {
                // No map button when coordinatesTable is null. The text stays the raw value.
                qrCodeTable.coordinatesTable?.let { geo ->
                    btnAdapter.items.add(ResultBtnItem(text = getString(R.string.open), icon = R.drawable.icon_btn_map) {
                        FirebaseEventUtils.getInstance().logButtonClick(pageName, "打开地图")
                        activity?.let { IntentLauncher.openMap(it, geo.latitude, geo.longitude) }
                    })
                }
            }

            // WiFi
            Barcode.TYPE_WIFI -> {
                // The connect button needs both an attached activity and wifi data. The activity
                // is captured when the button is built, not looked up at click time.
                activity?.let { activity ->
                    qrCodeTable.wifi?.let { wifi ->
                        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.connect), icon = R.drawable.icon_btn_wifilink) {
                            FirebaseEventUtils.getInstance().logButtonClick(pageName, "链接wifi")
                            IntentLauncher.connectWifi(activity, wifi)
                        })
                    }
                }
                // Copy password is offered for any non-null password, an empty one included.
                qrCodeTable.wifi?.password?.let { password ->
                    btnAdapter.items.add(ResultBtnItem(text = getString(R.string.copy_password), icon = R.drawable.icon_btn_copymima) {
                        FirebaseEventUtils.getInstance().logButtonClick(pageName, "复制密码")
                        IntentLauncher.copyToClipboard(password)
                    })
                }
                // Missing fields become empty strings, so all three labelled lines still appear
                // when wifi is null.
                contentString = "Network Name：" +
                                "${qrCodeTable.wifi?.ssid ?: ""}\nType：" +
                                "${qrCodeTable.wifi?.getWifiType() ?: ""}\nPassword：" +
                                "${qrCodeTable.wifi?.password ?: ""}"
            }

            // 联系人
            Barcode.TYPE_CONTACT_INFO -> {
                // Add contact passes the whole parsed ContactTable. The call and email buttons are
                // only added when phone and email are non-empty.
                qrCodeTable.contactTable?.let { contact ->
                    btnAdapter.items.add(ResultBtnItem(text = getString(R.string.add_contact), icon = R.drawable.icon_btn_addcontect) {
                        FirebaseEventUtils.getInstance().logButtonClick(pageName, "添加联系人")
                        activity?.let {
                            IntentLauncher.addContact(it, contact)
                        }
                    })
                    if (!contact.phone.isNullOrEmpty()) {
                        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.call), icon = R.drawable.icon_btn_call) {
                            FirebaseEventUtils.getInstance().logButtonClick(pageName, "打电话")
                            activity?.let { IntentLauncher.dial(it, contact.phone!!) }
                        })
                    }
                    if (!contact.email.isNullOrEmpty()) {
                        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.send_email), icon = R.drawable.icon_btn_email) {
                            FirebaseEventUtils.getInstance().logButtonClick(pageName, "发邮件")
                            activity?.let {
                                val email = contact.email!!
                                // The email from a contact opens with an empty subject and body.
                                IntentLauncher.sendEmail(it, email, "", "")
                            }
                        })
                    }
                }

                val name = qrCodeTable.contactTable?.name
                val address = qrCodeTable.contactTable?.address
                val email = qrCodeTable.contactTable?.email
                val phone = qrCodeTable.contactTable?.phone
                // Name and phone are skipped when empty, but address and email only when null.
                // Example: name "Ann", address "", email null and phone "5" give "Ann\n\n5".
                val builder = StringBuilder()
                if (!name.isNullOrEmpty()) {
                    builder.append(name).append("\n")
                }
                if (address != null) {
                    builder.append(address).append("\n")
                }
                if (email != null) {
                    builder.append(email).append("\n")
                }
                if (!phone.isNullOrEmpty()) {
                    builder.append(phone)
                }
                contentString = builder.toString()
            }

            // 日历事件
            Barcode.TYPE_CALENDAR_EVENT -> {
                // As with WiFi, the add-event button needs an attached activity and calendar data,
                // and the activity is captured when the button is built.
                activity?.let { activity ->
                    qrCodeTable.calendarTable?.let { event ->
                        btnAdapter.items.add(ResultBtnItem(text = getString(R.string.add_event), icon = R.drawable.icon_btn_addccc) {
                            FirebaseEventUtils.getInstance().logButtonClick(pageName, "添加日历")
                            IntentLauncher.addCalendarEvent(activity, event)
                        })
                    }
                }

                val title = qrCodeTable.calendarTable?.title
                val start = qrCodeTable.calendarTable?.start
                val end = qrCodeTable.calendarTable?.end
                val location = qrCodeTable.calendarTable?.location
                val description = qrCodeTable.calendarTable?.description
                // Each present field ends with a newline except the description. Example: title
                // "Meet" with no dates, location "Hall" and no description gives "Meet\nHall\n".
                val builder = StringBuilder()
                if (!title.isNullOrEmpty()) {
                    builder.append(title).append("\n")
                }
                if (start != null) {
                    // Start and end are formatted with the same hour-first pattern and printed
                    // only when non-null.
                    builder.append(start.formatDate("HH:mm:ss MM/dd/yyyy")).append("\n")
                }
                if (end != null) {
                    builder.append(end.formatDate("HH:mm:ss MM/dd/yyyy")).append("\n")
                }
                if (!location.isNullOrEmpty()) {
                    builder.append(location).append("\n")
                }
                if (!description.isNullOrEmpty()) {
                    builder.append(description)
                }
                contentString = builder.toString()
            }

            else -> webSearchBtn()
        }
        // Set after the when, so contentTv gets the final contentString of whichever branch ran.
        binding?.apply {
            // 二维码对应的文本信息
            contentTv.text = contentString
            // post waits until contentTv has laid out, so its layout and ellipsis count are
            // available.
            contentTv.post {
                checkEllipsis(this)
            }
        }
    }

    /**
     * 检查文本长度，如果超过展示的行数就显示“更多文字”
     */
    private fun checkEllipsis(binding: FragmentScanResultBinding) {
        // Only the last line is checked. A count above zero means maxLines cut the text there and
        // an ellipsis was drawn. moreFl is made visible only here and never hidden again in this
        // page, so once shown it stays for expanding and collapsing.
        val layout = binding.contentTv.layout
        if (layout.getEllipsisCount(binding.contentTv.lineCount - 1) > 0) {
            binding.moreFl.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Releases the ad view. The ?. calls skip this when binding or mAdV is already null.
        binding?.mAdV?.destroyAd()
        super.onDestroy()
    }
}
