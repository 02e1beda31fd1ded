/*
 * Shows the card sets from SetsViewModel and lets the user search them, open one or download one.
 * The view model's LiveData fills allSets, and each keystroke in the search box rebuilds
 * filteredSets from allSets. Both paths hand the adapter a list sorted by descending id. Opening a
 * set stores it in CardStore.SetHolder and navigates through NavigationActivity.changeFragment.
 * Downloading needs the write-storage permission first.
 */
package com.welbevia.hscutari.qrcodereader.setlist

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.EventLogger
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.cards.SetRepository
import com.welbevia.hscutari.qrcodereader.model.SetModel
import com.welbevia.hscutari.qrcodereader.ui.base.BaseFragment
import com.welbevia.hscutari.qrcodereader.base.NavigationActivity
import com.welbevia.hscutari.qrcodereader.cardproperty.CardSetFragment
import com.welbevia.hscutari.qrcodereader.ui.viewmodel.sets.SetsViewModel
import com.welbevia.hscutari.qrcodereader.ui.viewmodel.sets.SetsViewModelFactory

class SetFragment : BaseFragment() {
    private val filteredSets = ArrayList<SetModel>()
    /**
     * Latest full list from the view model; the search filter always starts from it.
     */
    private val allSets = ArrayList<SetModel>()
    private lateinit var adapter : SetAdapter
    /**
     * Set whose download button was pressed, kept so downloadSelectedSet can act on it.
     */
    private var selectedSet: SetModel? = null
    private val requestCode = 201
    private lateinit var model: SetsViewModel
    /**
     * Lets the layout animation run only for the first non-null list.
     */
    private var firstLoad = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.card_selector)
        adapter = SetAdapter(context!!)
        val layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter


        val setRepository = SetRepository(context!!)
        val cardRepository = CardRepository(context!!, activity as MainActivity)

        val viewModelFactory = SetsViewModelFactory(setRepository, cardRepository)

        // Scoped to this fragment; the factory supplies both repositories.
        model = ViewModelProvider(this, viewModelFactory).get(SetsViewModel::class.java)

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        model.sets.observe(viewLifecycleOwner, Observer { updateSets(it) })

        // Both click handlers store the chosen set before the new fragment is created and shown.
        adapter.setOnSetClick {
            CardStore.SetHolder.model = it
            (activity as NavigationActivity).changeFragment(CardSetFragment())
        }

        adapter.setItemClickListener {
            CardStore.SetHolder.model = it
            (activity as NavigationActivity).changeFragment(CardSetFragment())
        }
        setupSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupSearch() {
        requireView().findViewById<EditText>(ViewIds.searchDeckEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filteredSets.clear()
                // Case-insensitive substring match on the name: "core" matches "Core Set". A set
                // with no name always passes, and empty text keeps every set.
                filteredSets.addAll(allSets.filter { it.name?.toUpperCase()?.contains(s.toString().toUpperCase()) ?: true }.sortedWith(
                    SetIdDescComparator()
                ))
                adapter.setItems(filteredSets)
            }
        })
        adapter.setOnDownloadClick { pack ->
            selectedSet = pack
            downloadSelectedSet()
        }
    }

    private fun updateSets(list: List<SetModel>?) {
        list?.let {
            allSets.clear()
            allSets.addAll(list)
            // Shows the full new list, not filteredSets, so text already in the search box is not
            // reapplied here.
            adapter.setItems(list.sortedWith(SetIdDescComparator()))
            if (firstLoad) {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scheduleLayoutAnimation()
            }
            firstLoad = false
        }
    }

    fun downloadSelectedSet() {
        // Without the permission, only the request is made and this call downloads nothing;
        // requestCode tags that request.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
        }
        else {
            selectedSet?.let {
                EventLogger(context!!).logEvent("download_set",
                    mapOf("set" to "${it.code} - ${it.name}"))
                model.downloadSet(it)
            }
        }
    }

    // Orders sets by descending id.
    class SetIdDescComparator : Comparator<SetModel> {
        override fun compare(o1: SetModel, o2: SetModel): Int {
            // The arguments are swapped so larger ids come first: ids 3 and 10 give 10, then 3.
            // compareValues ranks null lowest, so sets with null ids end up last.
            return compareValues(o2.id, o1.id)
        }
    }
}
