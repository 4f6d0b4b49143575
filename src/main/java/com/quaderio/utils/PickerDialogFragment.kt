/*
 * Shows a titled list of PickerDialogItem rows in a dialog and passes the tapped row's index to
 * onItemSelected. Title, description, items and callback come in through the constructor.
 * onViewCreated applies them to the inflated dialog_picker_options layout and gives the list a
 * PickerDialogAdapter. A tap does not dismiss the dialog, so the callback must close it if needed.
 */
package com.quaderio.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R

class PickerDialogFragment(
    private val title: String,
    private val description: String,
    private val dataSet: List<PickerDialogItem>,
    private val onItemSelected: (Int) -> Unit
) : DialogFragment() {
    private lateinit var recyclerView: RecyclerView

    // Android recreates a fragment (a turn, a restored process) through this constructor; the
    // callback can't be kept, so the recreated picker closes in onCreate.
    constructor() : this("", "", emptyList(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment was recreated, and its fields then hold the empty
        // values from the no-argument constructor, so the picker closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the window gets its content, which is
        // why it is done here and not in onViewCreated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_picker_options, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.picker_title)!!.text = title
        view.findViewById<TextView>(R.id.picker_description)!!.text = description
        recyclerView = view.findViewById<RecyclerView>(R.id.picker_dataset_recyclerview)!!.apply {
            setHasFixedSize(true)
            // Keeps up to 20 off-screen rows bound, so scrolling back over them doesn't rebind
            // them.
            setItemViewCacheSize(20)
            layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            // The adapter shares dataSet, so the index passed to the callback points into that
            // same list.
            adapter = PickerDialogAdapter(dataSet, onItemSelected)
        }
    }
}
