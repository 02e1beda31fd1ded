/*
 * Shows the info screen. Once the layout is inflated, onViewCreated fills in the version text from
 * AppUtils and ties a switch to the boolean preference "SHOW_PRICE": it reads the preference to
 * set the switch and writes it back on each change.
 */
package com.welbevia.hscutari.qrcodereader.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.model2.setBooleanPreference

/**
 * The info screen: the app's version and the switch for SHOW_PRICE, which the price views read.
 */
class InfoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.txtVersionNumber).text = AppUtils.getAppVersion(requireContext())

        view.findViewById<CompoundButton>(ViewIds.checkShowPrices).run {
            // The switch is set from the stored value before the listener is attached, so this
            // first assignment does not write the preference back.
            isChecked = requireActivity().getBooleanPreference("SHOW_PRICE")
            setOnCheckedChangeListener { _, checked ->
                requireActivity().setBooleanPreference("SHOW_PRICE", checked)
            }
        }
    }
}
