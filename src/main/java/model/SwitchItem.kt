package model

/**
 * One cell of the type filter dialog.
 */
class SwitchItem(val codeType: Int, val formatType: Int) {
    var isSelected: Boolean = false

    /**
     * Selected only when both types equal the chosen ones. A null or -100 choice means "all", which
     * matches no cell.
     */
    fun setSelection(selCodeType: Int?, selFormatType: Int?) {
        isSelected = codeType == selCodeType && formatType == selFormatType
    }
}
