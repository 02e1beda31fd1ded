/*
 * Lists card names from CardStore.CardFilterState.names in a RecyclerView and drives that list
 * from the host activity's SimpleSearchView. onViewCreated shows and titles the app bar, then
 * builds the list and attaches the search listener. Typing or tapping a name filters the list and
 * copies the text into the toolbar subtitle. Submitting a query or clicking an item stores the
 * text in CardStore.SelectionState and replaces this fragment with the name results list.
 */
package com.welbevia.hscutari.qrcodereader.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.AppBarLayout
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.ui.CardListFragment as NameResultsFragment
import com.welbevia.hscutari.qrcodereader.adapter.CardNameAdapter
import com.welbevia.hscutari.qrcodereader.ui.base.BaseActivity
import com.welbevia.hscutari.qrcodereader.ui.base.CardListFragment
import java.util.Locale

class SearchFragment : CardListFragment() {

    /**
     * Reading this before setupRecycler assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CardNameAdapter


    /**
     * Clears the held set model, shows the selection text as the subtitle, then swaps in the
     * results fragment; the final cast throws if the host is not a BaseActivity.
     */
    private fun showNameResults() {
        CardStore.SetHolder.model = null
        (activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle = CardStore.SelectionState.text
        (activity as BaseActivity).changeFragment(NameResultsFragment())
    }

    private fun setupSearchView() {
        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.let { searchView ->


            searchView.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {

                override fun onQueryTextCleared(): Boolean {
                    return false
                }


                // Each change refilters the list; for example, typing ab keeps Abby and Crab,
                // since matching ignores case.
                override fun onQueryTextChange(newText: String): Boolean {
                    filterCards(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submitting stores the query as the selection and opens the results grid.
                    CardStore.SelectionState.text = query
                    showNameResults()
                    return false
                }

            })

        }
    }

    private fun setupRecycler() {

        // context!! throws if the fragment is detached; here it runs from onViewCreated.
        adapter = CardNameAdapter(context!!)

        requireView().findViewById<RecyclerView>(ViewIds.recycleCardName).let { recyclerView ->

            recyclerView.adapter = adapter
            val manager = LinearLayoutManager(context!!)
            recyclerView.layoutManager = manager
        }

        // The name callback puts the name into the search box and refilters without opening
        // results, while the item click below stores the name and opens them.
        adapter.setOnNameClick {
            (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.let { searchView ->
                searchView.getSearchEditText()?.let { editText ->
                    editText.setText(it)
                }
            }

            filterCards(it)
        }
        adapter.setOnItemClickListener {
            CardStore.SelectionState.text = it
            showNameResults()
        }

        // Names containing the current search text, ignoring case, in sorted order
        val list = (CardStore.CardFilterState.names).filter { name ->
            name.uppercase(Locale.getDefault()).contains((((activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.getSearchEditText()?.text).toString().uppercase(Locale.getDefault())))

        }
        // String.compareTo is case-sensitive, so Zed sorts before apple; filterCards sets its
        // matches unsorted, so typing drops this order.
        val cardList = list.sortedWith { o1, o2 ->
            o1.compareTo(o2)
        }

        adapter.setItems(cardList)

    }

    private fun filterCards(s: String) {
        // Matching uppercases both sides in the default locale; an empty s keeps every name.
        val list = (CardStore.CardFilterState.names).filter { name ->
            name.uppercase(Locale.getDefault()).contains(s.uppercase(Locale.getDefault()))

        }

        adapter.setItems(list)
        (activity as MainActivity).findViewById<Toolbar>(ViewIds.toolbar).let { toolbar ->
            toolbar.subtitle = s
        }

    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).let { mainActivity ->

            mainActivity.findViewById<AppBarLayout>(ViewIds.appbar).apply {
                visibility = View.VISIBLE
            }
            mainActivity.findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.search_by_name)
            // View elevation exists only from Lollipop on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mainActivity.findViewById<AppBarLayout>(ViewIds.appbar).elevation = 3f
            }

            // A null, empty or single-space subtitle becomes empty; any other subtitle left from
            // an earlier search stays.
            if (mainActivity.findViewById<Toolbar>(ViewIds.toolbar).subtitle.isNullOrEmpty() || mainActivity.findViewById<Toolbar>(ViewIds.toolbar).subtitle == " ")
                mainActivity.findViewById<Toolbar>(ViewIds.toolbar).subtitle = ""
            // setupRecycler runs first so that adapter is set before the search listener can reach
            // filterCards.
            setupRecycler()
            setupSearchView()
        }


    }
}
