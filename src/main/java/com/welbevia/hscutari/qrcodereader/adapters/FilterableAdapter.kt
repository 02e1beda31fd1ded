package com.welbevia.hscutari.qrcodereader.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.reflect.KProperty1

/**
 * Adapter que implementa un filtro para mostrar las coincidencias con un input de texto sobre un campo especifico.
 *
 * @param context - [Context]
 */
abstract class FilterableAdapter<M: Any, VH:RecyclerView.ViewHolder>(private val context: Context) : RecyclerView.Adapter<VH>() {

    private val displayedItems: MutableList<M> = ArrayList(15) // La lista que se muestra al usuario

    private val _allItems: MutableList<M> = ArrayList(15) // Todos los items

    private var emptyView: View? = null
    private var itemClickListener: OnItemClickListener<M>? = null
    private var itemLongClickListener: OnItemLongClickListener<M>? = null
    private val emptyObserver = EmptyViewObserver()
    private var progressView: View? = null

    init {
        setHasStableIds(true)
        LayoutInflater.from(context)
        progressView?.also {
            progressView?.visibility = View.VISIBLE
        }
    }

    /*
    Cuando un [RecyclerView.Adapter] tiene estable ids para sus items, implementar este método
    es el siguiente paso para hacerlo correctamente. Simplemente anula getItemId(int posición) y devuelve
     identificación que representa el artículo en la posición dada [position].

      @return  identificación que representa el artículo en la posición dada [position].
     */
    override fun getItemId(position: Int): Long {
        // Ids come from hashCode, so items that are equal share an id; positions outside the
        // displayed range give -1.
        return if (position > -1 && position < itemCount) {
            val item = displayedItems[position]
            item?.hashCode()?.toLong() ?: position.toLong()
        } else -1L
    }

    /**
     * Set de la vista que se mostrara si la lista esta vacia.
     *
     * @param emptyView
     */
    fun setEmptyView(emptyView: View) {
        // Unregister first, because registering the same observer twice throws
        // IllegalStateException.
        if (this.emptyView != null) {
            unregisterAdapterDataObserver(emptyObserver)
        }
        this.emptyView = emptyView
        registerAdapterDataObserver(emptyObserver)
    }

    fun setProgressView(progress: View) {
        progressView = progress
        progressView?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Listener para detectar el click sobre alguno de los elementos del adapter-
     *
     * @param listener
     */
    fun setOnItemClickListener(listener: (M)-> Unit){
        itemClickListener = OnItemClickListener { view, item, position -> listener(item)}
    }

    open fun setOnItemClick(listener: (M) -> Unit) = setOnItemClickListener(listener)

    fun setItemClickListener(listener: (M) -> Unit) = setOnItemClickListener(listener)

    fun setOnCardClickListener(listener: (M) -> Unit) = setOnItemClickListener(listener)

    /**
     * Realiza el filtro de la lista de elementos para mostrar con respecto al texto ingresado,
     * buscando coincidencias sobre un campo especifico.
     *
     * @param property
     * @param textToFilter
     */
     fun filter(property: KProperty1<M, String>, textToFilter: String) {
        // With no items loaded, the displayed list is left as it is, including items added through
        // addItems.
        if(_allItems.isEmpty()) return

        displayedItems.clear()
        // Matching ignores case in the default locale, so "qr" matches "QR code" and an empty text
        // shows every item.
        if (textToFilter.isEmpty()) {
            displayedItems.addAll(_allItems)
        } else {
            _allItems.map {
                if(property.get(it)?.uppercase(Locale.getDefault())?.contains(textToFilter.uppercase(Locale.getDefault())) == true) displayedItems.add(it)
            }
        }
        notifyDataSetChanged()
    }

     fun replaceItem(item: M){
        // The first displayed item equal to the new one is swapped for it in place; only the
        // displayed list changes, and an item not shown is ignored.
        val index = displayedItems.indexOf(item)
        if(index > -1 && index < displayedItems.size){
            displayedItems.removeAt(index)
            displayedItems.add(index, item)
            notifyItemChanged(index)
        }
    }

    /**
     * Carga todos los elementos que sean seran mostrados mediante el RecyclerView.
     *
     * @param items - [Collection<M>] Object.
     */
     fun setItems(items: Collection<M>?){
        // Both lists are rebuilt from the same collection. A null collection empties them.
        clearItems()
        _allItems.clear()
        items?.also {
            displayedItems.addAll(it)
            _allItems.addAll(it)
            // The progress view stays visible while the loaded collection is empty.
            if (!displayedItems.isEmpty()) {
                hideProgress()
            }
        }
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        itemClickListener?.let { clickListener ->
            vh.itemView.setOnClickListener { view ->
                val itemPosition = vh.adapterPosition
                // NO_POSITION means the holder is no longer bound to a position, so the click is
                // dropped.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(view, displayedItems[itemPosition], itemPosition)
                }
            }
        }

        itemLongClickListener?.let { longClickListener ->
            vh.itemView.setOnLongClickListener { view ->
                val itemPosition = vh.adapterPosition
                // Returning false leaves the long click unconsumed.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    longClickListener.onItemLongClick(view, displayedItems[itemPosition], itemPosition)
                } else false
            }
        }
    }

    /**
     * Interfaz que proporcionas detección de click y posición sobre alguno de los items de la lista.
     *
     * @param <T></T>
     */
    fun interface OnItemClickListener<T> {
        /**
         * Escucha que y devuelve la posición seleccionada por medio de un click sobre un elemento de la lista.
         *
         * @param view
         * @param item
         * @param position
         */
        fun onItemClick(view: View, item: T, position: Int)
    }

    /**
     * Interfaz que proporcionas detección de click "largo" y posición sobre alguno de los items de la lista.
     *
     * @param <T></T>
     */
    fun interface OnItemLongClickListener<T> {
        /**
         * Escucha que y devuelve la posición seleccionada por medio de un click largo sobre un elemento de la lista.
         *
         * @param view
         * @param item
         * @param position
         * @return [Boolean]
         */
        fun onItemLongClick(view: View, item: T, position: Int): Boolean
    }

    /**
     * Agrega una collection de elementos de tipo [Collection<M>] a la lista de elementos
     * que deberan ser mostrados en pantalla.
     *
     * @param _items - [Collection<M>] Object.
     */
     fun addItems(_items: Collection<M>?) {
        // Only the displayed list is replaced. The full list keeps its items, so the next filter
        // works from those instead.
        _items?.also {
            clearItems()
            displayedItems.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Elimina todos los items de la [displayedItems]
     */
     fun clearItems(){
        displayedItems.clear()
    }


    protected fun getContextOrNull(): Context? {
        return context
    }

    protected fun getContext(): Context = context

    fun getDisplayedItems(): List<M>? {
        return displayedItems
    }

    fun getAllItems(): MutableList<M> {
        return _allItems
    }

    fun getProgressView(): View?{
        return progressView
    }

    private fun updateEmptyState() {
        if (emptyView != null){
            hideProgress()
            emptyView?.visibility = if (itemCount > 0) View.GONE else View.VISIBLE
        }
    }

    private fun hideProgress() {
        progressView?.also {
            it.visibility = View.INVISIBLE
        }
    }

    inner class EmptyViewObserver: RecyclerView.AdapterDataObserver(){
        /**
         * Only onChanged is handled, so single-item notifications such as notifyItemChanged do not
         * refresh the empty view.
         */
        override fun onChanged() {
            updateEmptyState()
            getProgressView()?.also {
                it.visibility = View.INVISIBLE
            }
        }
    }

    companion object
}

/** The displayed and the loaded items, read as properties. */
val <M : Any> FilterableAdapter<M, *>.displayedItems: List<M> get() = getDisplayedItems().orEmpty()
val <M : Any> FilterableAdapter<M, *>.allItems: List<M> get() = getAllItems()
