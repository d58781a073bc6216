/*
 * Works like the string menu, but its rows are TransactionCommissionUi entries, and the whole
 * chosen entry goes back to the host with the tag. newInstance puts the list into the arguments as
 * a Serializable. onViewCreated casts it back for BottomMenuAdapterCommission. A row click calls
 * the host's ClickListener and then dismisses the sheet.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonex.presentation.R
import com.elnonex.presentation.model.TransactionCommissionUi
import kotlinx.android.synthetic.main.layout_bottomsheet_menu.*

class BottomMenuDialogCommission: BottomSheetDialogFragment() {

    interface ClickListener {

        fun onClick(tag: String, item: TransactionCommissionUi)
    }

    companion object {

        fun newInstance(tag: String, items: ArrayList<TransactionCommissionUi>): BottomMenuDialogCommission {
            val dialog = BottomMenuDialogCommission()
            val bundle = Bundle()
            // Saving the bundle needs every TransactionCommissionUi in the list to be serializable
            // as well.
            bundle.putSerializable(EXTRA_DATASET, items)
            bundle.putString(EXTRA_TAG, tag)
            dialog.arguments = bundle
            return dialog
        }

        private const val EXTRA_DATASET = "extra_dataset"
        private const val EXTRA_TAG = "extra_tag"
    }

    private var listener: ClickListener? = null

    private val itemSelectedCallback = { item: TransactionCommissionUi ->
        listener?.onClick(arguments?.getString(EXTRA_TAG).orEmpty(), item)
        dismiss()
    }

    private val adapter = BottomMenuAdapterCommission(listener = itemSelectedCallback)

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement this dialog's ClickListener, a
        // separate interface from BottomMenuDialog's.
        listener = context as ClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_bottomsheet_menu, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null when the argument is absent or not an ArrayList, and the menu
        // then opens empty.
        val dataset = arguments?.getSerializable(EXTRA_DATASET) as? ArrayList<TransactionCommissionUi>
        adapter.dataset = dataset ?: emptyList()
        rvMenu.adapter = adapter
        rvMenu.layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
