/*
 * Shows the scanned records held by a files view model as a list. The user can delete one record
 * by tapping it, delete all records after a confirmation dialog, or share all of them as plain
 * text. onViewCreated wires the click and scroll listeners first, then builds the view model,
 * observes its file list and asks it to load. Each observed result is copied into the codes list,
 * which the adapter reads directly, so deletes edit that list, notify the adapter, and also tell
 * the view model to delete from storage.
 */
package com.welbevia.hscutari.qrcodereader.property.filedataalt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.FileListAdapter
import com.welbevia.hscutari.qrcodereader.base.NavigationActivity
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository
import com.welbevia.hscutari.qrcodereader.model.Files
import com.welbevia.hscutari.qrcodereader.viewmodel.files.FilesViewModel
import com.welbevia.hscutari.qrcodereader.viewmodel.files.FilesViewModelFactory

/**
 * A simple [Fragment] subclass.
 */
class CodesFragment : Fragment(), FileListAdapter.OnFileClickListener {

    /**
     * Owned by this fragment and passed by reference to each adapter; it is cleared and refilled
     * rather than replaced, so the adapter keeps seeing the current contents.
     */
    private var codes: ArrayList<Files> = ArrayList()
    /**
     * Set only in initViewModel, so deleteById and the delete-all dialog rely on the view having
     * been created first.
     */
    private lateinit var viewModel: FilesViewModel
    /**
     * True while a show or hide animation of the share button runs; a hide request made while it
     * is true is dropped, but a show request is not checked against it.
     */
    private var animating: Boolean = false

    private fun setupListeners() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A negative dy is a scroll back toward the start of the list, which reveals
                    // the button, and a positive dy hides it; a zero dy changes nothing.
                    if (dy < 0) {
                        // isShown is false once the hide animation has set the button GONE, so the
                        // reveal runs only after a full hide.
                        if (!requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).isShown) {
                            requireView().findViewById<ImageButton>(ViewIds.btnShareCodes)
                                .animate().translationY(0f).alpha(
                                    1f
                                ).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes)
                                            .clearAnimation()
                                        animating = false
                                    }

                                    override fun onAnimationStart(animation: Animator?) {
                                        super.onAnimationStart(animation)
                                        animating = true
                                    }
                                })
                        }

                    } else if (dy > 0) {
                        if (requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).isShown) {
                            // Returning here stops a second hide from restarting while one is
                            // already running.
                            if (animating) return
                            // Slides the button down by its own height, for example 56 px for a 56
                            // px tall button, while fading it out over 300 ms.
                            requireView().findViewById<ImageButton>(ViewIds.btnShareCodes)
                                .animate()
                                .translationY(
                                    requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).height.toFloat()
                                ).alpha(0f).setDuration(300)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // GONE at the end makes isShown false, which is what lets
                                        // the next scroll toward the start reveal the button
                                        // again.
                                        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).visibility =
                                            View.GONE
                                        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes)
                                            .clearAnimation()
                                        animating = false
                                    }

                                    override fun onAnimationStart(animation: Animator?) {
                                        super.onAnimationStart(animation)
                                        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).visibility =
                                            View.VISIBLE
                                        animating = true
                                    }
                                })
                        }
                    }
                }
            })

        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).setOnClickListener {
            shareCodes()
        }
        requireView().findViewById<ImageView>(ViewIds.imgDeleteAll).setOnClickListener {
            confirmDeleteAll()
        }
        // The cast throws if the hosting activity is not a NavigationActivity.
        requireView().findViewById<ImageView>(ViewIds.arrowBack).setOnClickListener {
            (activity as NavigationActivity).clearBackStack()
        }
    }

    private fun deleteById(id: Long) {
        viewModel.deleteById(id)
    }

    private fun initViewModel(context: Context) {
        val repository = ScanRepository(context)
        val viewModelFactory = FilesViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FilesViewModel::class.java)

        // Tied to the view lifecycle, so this observer is dropped when the view is destroyed and
        // added again by the next onViewCreated.
        viewModel.getFiles().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                // Each non-null emission replaces codes and a new adapter is built over that
                // same list, so deletes elsewhere update what it shows.
                codes.clear()
                codes.addAll(it)
                val adapter = FileListAdapter(codes, this@CodesFragment)
                val layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
                    layoutManager
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            }

            // Runs even for a null emission, using whatever codes already holds; the no-item text
            // is only hidden here, never shown.
            if (codes.isEmpty()) {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<TextView>(ViewIds.txtNoItemScanned).visibility =
                    View.INVISIBLE
            }
        })

        viewModel.loadFiles()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_codes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.scanned_codes))

        setupListeners()

        // The !! expects the fragment to be attached when its view is created.
        initViewModel(context!!)
    }

    /**
     * file.ID must be non-null, or the !! throws before anything is deleted. The list entry is
     * matched by ID, not by position, and the adapter is told that the row went away and that the
     * later rows shifted. For example, removing row 2 of 5 leaves 4 items and rebinds rows from
     * position 2.
     */
    override fun onFileClick(file: Files, position: Int) {
        //Delete from db
        deleteById(file.ID!!)
        //Delete from list
        codes.remove(codes.find { item -> item.ID == file.ID })

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            .adapter?.notifyItemRemoved(position)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            .adapter?.notifyItemRangeChanged(position, codes.size)
    }

    fun confirmDeleteAll() {
        // The dialog cannot be cancelled by back or an outside tap, so the user must pick yes or
        // no; no has no listener and only closes it.
        val alertBuilder = AlertDialog.Builder(context!!)
        alertBuilder.setMessage(getString(R.string.are_you_sure_delete))
        alertBuilder.setCancelable(false)
        alertBuilder.setPositiveButton(getString(R.string.yes)) { dialog, which ->
            viewModel.deleteAll()
            // The size is read before clear so the adapter learns how many rows vanished, for
            // example rows 0 through 4 for five codes.
            val previousSize = codes.size
            codes.clear()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter?.notifyItemRangeRemoved(
                0,
                previousSize
            )

            // Unlike the observer's empty branch, this path also shows the no-item text.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(ViewIds.txtNoItemScanned).visibility =
                View.VISIBLE
        }

        alertBuilder.setNegativeButton(getString(R.string.no), null)

        alertBuilder.show()
    }

    fun shareCodes() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val dataCode = FileDataPropertyAlt.INSTANCE
        // Each item's text from get gets a trailing newline, and the items are joined by a space,
        // so items A and B give A, a newline, a space, B, a newline.
        val sharedText = codes.map { dataCode.get(it) + "\n" }.joinToString(" ")
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText)
        sendIntent.type = "text/plain"
        // The send intent is started directly without a chooser; with an empty list the shared
        // text is empty.
        startActivity(sendIntent)
    }
}
