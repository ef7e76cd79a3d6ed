/*
 * Lets the user fill in a calendar event (alias, title, location, description, start and end day),
 * optionally prefilled from a QrCodeTable passed in the arguments, then saves it as a QR calendar
 * code and opens the result screen. initData sets the alias and both dates to defaults, then
 * overwrites fields from the argument. clicks wires the back, alias-edit, date and create buttons,
 * and each one logs a button event. create builds a CalendarTable and a QrCodeTable from the
 * current view texts, inserts them, and navigates only after the ad callback runs, keeping the
 * loading dialog up meanwhile.
 */
package com.galtevik.scanvista.ui.create

import android.app.DatePickerDialog
import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.CalendarTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentCreateCalendarBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.formatDate
import com.galtevik.scanvista.utils.hideKeyboard
import com.galtevik.scanvista.utils.parseDateToMillis
import com.galtevik.scanvista.utils.showKeyboard
import com.google.mlkit.vision.barcode.common.Barcode

class CreateCalendarFragment: BaseFragment<FragmentCreateCalendarBinding>() {
    override fun clicks() {
        binding?.apply {
            backFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateCalendar", "Back")
                findNavController().navigateUp()
            }

            // Toggles between viewing and editing the alias. Leaving edit mode copies the trimmed
            // text into nameTv only when it is not blank, so clearing the field keeps the old
            // alias.
            editNameFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateCalendar", "EditAlias")
                if (editNameEt.visibility == View.VISIBLE) {
                    editNameEt.visibility = View.INVISIBLE
                    editSuccessIv.visibility = View.INVISIBLE
                    editIv.visibility = View.VISIBLE
                    nameTv.visibility = View.VISIBLE
                    var text = editNameEt.text.toString().trim()
                    if (text.isNotEmpty()) {
                        nameTv.text = text
                    }
                    context?.let { it.hideKeyboard() }
                } else {
                    editNameEt.visibility = View.VISIBLE
                    editSuccessIv.visibility = View.VISIBLE
                    editIv.visibility = View.INVISIBLE
                    nameTv.visibility = View.INVISIBLE
                    editNameEt.requestFocus()
                    context?.let {
                        it.showKeyboard(editNameEt)
                    }
                }
            }

            // The date buttons write the picked day as yyyy-MM-dd into the text fields that create
            // later parses.
            startTimeFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateCalendar", "StartTime")
                showDatePicker { date ->
                    beginEt.text = date
                }
            }

            endTimeFl.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateCalendar", "EndTime")
                showDatePicker { date ->
                    endEt.text = date
                }
            }

            createTv.setOnClickListener {
                FirebaseEventUtils.getInstance().logButtonClick("CreateCalendar", "Create")
                create()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            // The default alias also goes into the edit field, with the cursor at its end, so the
            // edit toggle starts from the same text.
            var name = getString(R.string.name_event)
            nameTv.text = name
            editNameEt.setText(name)
            editNameEt.setSelection(name.length)
            context?.let {
                typeIv.setImageResource(IntentLauncher.getTypeResultColor(Barcode.TYPE_CALENDAR_EVENT, Barcode.FORMAT_QR_CODE, it));
            }
            // Both dates default to today, so create still has a date to parse when the user picks
            // nothing.
            beginEt.text = System.currentTimeMillis().formatDate("yyyy-MM-dd")
            endEt.text = System.currentTimeMillis().formatDate("yyyy-MM-dd")
            // 处理arguments参数
            arguments?.let {
                // A QrCodeTable from the arguments prefills the form from its calendarTable. Any
                // field it lacks keeps its default.
                var qrCodeTable = it.getSerializable("qr_code_table") as QrCodeTable?
                qrCodeTable?.let { qrCode ->
                    qrCode.calendarTable?.apply {
                        title?.let {title->
                            eventNameEt.setText(title)
                            eventNameEt.setSelection(title.length)
                        }
                        location?.let { location->
                            locationEt.setText(location)
                            locationEt.setSelection(location.length)
                        }

                        description?.let { desc->
                            descEt.setText(desc)
                            descEt.setSelection(desc.length)
                        }

                        // start and end are converted with toLong and shown only as a day, so any
                        // time of day is dropped from the form.
                        start?.let { start->
                            beginEt.text = start.toLong().formatDate("yyyy-MM-dd")
                        }

                        end?.let { end->
                            endEt.text = end.toLong().formatDate("yyyy-MM-dd")
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
    }

    /**
     * Reads the fields at click time. beginTime and endTime are turned back into millis with the
     * same yyyy-MM-dd pattern the picker writes.
     */
    private fun create() {
        binding?.apply {
            var eventName = eventNameEt.text.toString().trim()
            var location = locationEt.text.toString().trim()
            var desc = descEt.text.toString().trim()
            var beginTime = beginEt.text.toString().trim()
            var endTime = endEt.text.toString().trim()

            // 保存
            var calendarTable = CalendarTable(0,
                eventName,
                location,
                desc,
                beginTime.parseDateToMillis("yyyy-MM-dd"),
                endTime.parseDateToMillis("yyyy-MM-dd"))

            // The alias is the label shown above the form, as the user may have edited it.
            var qrCodeTable = QrCodeTable(
                0,
                System.currentTimeMillis(),
                2,
                Barcode.TYPE_CALENDAR_EVENT,
                Barcode.FORMAT_QR_CODE,
                nameTv.text.toString(),
                calendarTable.value,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                calendarTable
            )
            // The insert is called directly from the click handler. The returned id is stored on
            // the table that is passed to the result screen.
            qrCodeTable.primaryKeyId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(qrCodeTable)
            showLoading()
            // Navigation happens inside the ad callback, so the result screen opens only once
            // loadAd invokes it, and the dialog is hidden first.
            activity?.let {
                ScanApplication.loadAdUtils.cacheNative("Native_3")
                ScanApplication.loadAdUtils.loadAd("Inte_1", it, {
                    hideLoading()
                    // The saved QrCodeTable goes to the result screen under the same qr_code_table
                    // key that initData reads.
                    findNavController().navigate(R.id.action_createCalendarFragment_to_createResultFragment,
                        bundleOf("qr_code_table" to qrCodeTable))
                })
            }
        }

    }

    override fun createBinding(): FragmentCreateCalendarBinding {
        // Logs a page view each time the view is created.
        FirebaseEventUtils.getInstance().logPageView("CreateCalendar", CreateCalendarFragment::class.java.name)
        return FragmentCreateCalendarBinding.inflate(layoutInflater)
    }

    private fun showDatePicker(todo: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        context?.let {
            val datePickerDialog = DatePickerDialog(
                it,
                { _, year, month, dayOfMonth ->
                    val date = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                    todo.invoke(date)
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH])

            datePickerDialog.show()
        }
    }
}
