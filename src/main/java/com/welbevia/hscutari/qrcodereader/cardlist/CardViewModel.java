/*
 * Exposes card, set, deck and favorites data to screens as LiveData, and starts repository work
 * for saving, searching, downloading and exporting. Public setters write three input LiveData
 * fields: a set trigger, a name query and a code query. The constructor builds switchMap
 * transformations once, and each new input value causes a repository side effect and yields a
 * LiveData from the card repository. One-shot actions wrap repository calls in RxJava Observables
 * and pass them to AppUtils helpers, which handle threading and disposal. The shared
 * CardStore.SetHolder carries the current set between the constructor, openSetByCode and
 * downloadSelectedSet.
 */
package com.welbevia.hscutari.qrcodereader.cardlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welbevia.hscutari.qrcodereader.CardStore;
import com.welbevia.hscutari.qrcodereader.base.NavigationActivity;
import com.welbevia.hscutari.qrcodereader.cardproperty.CardSetFragment;
import com.welbevia.hscutari.qrcodereader.cards.CardNameUpdater;
import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.DeckListPdf;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;
import com.welbevia.hscutari.qrcodereader.cards.TranslationUpdater;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.CardName;
import com.welbevia.hscutari.qrcodereader.model.CardTranslation;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class CardViewModel extends ViewModel {

    private CardRepository cardRepository;

    private TranslationUpdater translationRepository;

    private SetRepository setRepository;

    private DeckListPdf exportRepository;

    private CardNameUpdater cardNameRepository;

    /**
     * Cleared to null after card names or translations are saved; nothing in this class sets a
     * non-null value.
     */
    private final MutableLiveData<Card> _pendingCard = new MutableLiveData<>();

    private final LiveData<List<Card>> _favorites;

    private final LiveData<List<Card>> _deck;

    /**
     * Written only by selectSet; each new value drives the switchMap behind selectedSetCards.
     */
    private final MutableLiveData<SetModel> selectedSetTrigger = new MutableLiveData<>();

    /**
     * Shared by cardsByName and evolutions, so one call to setNameQuery or searchByName updates
     * both.
     */
    private final MutableLiveData<String> nameQuery = new MutableLiveData<>();

    private final MutableLiveData<String> codeQuery = new MutableLiveData<>();

    /**
     * Written by openSetByCode and by callers through getSelectedSetSource; it is separate from
     * selectedSet, which follows the set repository instead.
     */
    private final MutableLiveData<SetModel> _selectedSet = new MutableLiveData<>();

    /**
     * Not final because setSelectedCard swaps in a caller-supplied instance; observers attached to
     * the old instance keep watching that one.
     */
    private MutableLiveData<Card> _selectedCard = new MutableLiveData<>();

    private final LiveData<List<Card>> selectedSetCards;

    private final LiveData<List<Card>> cardsByName;

    private final LiveData<List<Card>> deckCards;

    private final LiveData<List<Card>> cardsByCode;

    private final LiveData<List<Card>> evolutions;

    private final LiveData<List<Card>> favorites;

    private final LiveData<SetModel> selectedSet;

    /**
     * Returns whichever instance was last passed to setSelectedCard, so callers should fetch it
     * again after a replacement rather than cache it.
     */
    public final MutableLiveData<Card> getSelectedCard() {
        return _selectedCard;
    }

    public final LiveData<List<Card>> getSelectedSetCards() {
        return selectedSetCards;
    }

    public final LiveData<List<Card>> getCardsByName() {
        return cardsByName;
    }

    public final LiveData<List<Card>> getDeckCards() {
        return deckCards;
    }

    public final LiveData<List<Card>> getCardsByCode() {
        return cardsByCode;
    }

    public final LiveData<List<Card>> getEvolutions() {
        return evolutions;
    }

    public final LiveData<List<Card>> getFavorites() {
        return favorites;
    }

    public final LiveData<SetModel> getSelectedSet() {
        return selectedSet;
    }

    public final MutableLiveData<SetModel> getSelectedSetSource() {
        return _selectedSet;
    }

    public CardViewModel(
            CardRepository repository,
            PriceFetcher marketRepository,
            TranslationUpdater translationRepository,
            SetRepository setRepository,
            DeckListPdf exportRepository,
            CardNameUpdater cardNameRepository) {
        super();
        this.cardRepository = repository;
        this.translationRepository = translationRepository;
        this.setRepository = setRepository;
        this.exportRepository = exportRepository;
        this.cardNameRepository = cardNameRepository;

        // Both sources are taken once here; favorites and deckCards wrap them in identity maps, so
        // they mirror the repository lists unchanged.
        this._favorites = cardRepository.getLiveFavoriteCards();
        this._deck = cardRepository.getLiveDeckCards();

        favorites = Transformations.map(_favorites, FavoriteCardsMapper.INSTANCE);

        deckCards = Transformations.map(_deck, DeckCardsMapper.INSTANCE);

        // Runs for each value set through selectSet, and only while selectedSetCards has an active
        // observer; switchMap drops the previous set's card LiveData when a new set arrives. The
        // set must be non-null, since isProcessed is called on it directly. Example: an
        // unprocessed set triggers updateSetPrices and a processed one refreshSetPrices, and in
        // both cases the live cards for that set are returned.
        selectedSetCards = Transformations.switchMap(selectedSetTrigger, set -> {
            if (!set.isProcessed()) {
                cardRepository.updateSetPrices(set);
            } else {
                cardRepository.refreshSetPrices(set);
            }
            return cardRepository.getLiveCardsBySet(set);
        });

        // The set read from CardStore.SetHolder is fixed when the view model is built; a later
        // setModel call, as in openSetByCode, does not re-point this LiveData.
        selectedSet = Transformations.map(
                this.setRepository.observeSet(CardStore.SetHolder.INSTANCE.getModel()),
                SetModelMapper.INSTANCE);

        // Each new name starts a network fetch that AppUtils subscribes and disposes without its
        // result being used here; observers see only the local search LiveData returned below.
        cardsByName = Transformations.switchMap(nameQuery, name -> {
            AppUtils.subscribeAndDisposeNetwork(cardRepository.fetchCardsByName(name));
            return cardRepository.searchLiveCards(name);
        });

        // Same flow as cardsByName, keyed on codeQuery and passing the code string to the same
        // fetch and search calls.
        cardsByCode = Transformations.switchMap(codeQuery, name -> {
            AppUtils.subscribeAndDisposeNetwork(cardRepository.fetchCardsByName(name));
            return cardRepository.searchLiveCards(name);
        });

        // Also keyed on nameQuery, so the evolutions list follows the same search text as
        // cardsByName.
        evolutions = Transformations.switchMap(nameQuery, name -> cardRepository.getLiveEvolutions(name));
    }

    /**
     * Replaces the LiveData returned by getSelectedCard instead of setting a value on it.
     */
    public final void setSelectedCard(MutableLiveData<Card> selectedCard) {
        _selectedCard = selectedCard;
    }

    public final void saveCard(Card card) {
        // The save runs only when AppUtils subscribes, on whatever scheduler its database helper
        // uses; the Observable completes without emitting a value.
        Observable<Unit> observable = Observable.create(emitter -> {
            cardRepository.saveCard(card);
            emitter.onComplete();
        });
        AppUtils.subscribeAndDisposeDatabase(observable);
    }

    public final void selectSet(SetModel set) {
        // LiveData.setValue must be called on the main thread; the new value triggers the
        // selectedSetCards switchMap.
        selectedSetTrigger.setValue(set);
    }

    public final void openSetByCode(String code, NavigationActivity activity) {
        // A code with no matching set completes without onNext, so the callback that stores and
        // opens the set never runs for it.
        Observable<SetModel> observable = Observable.create(emitter -> {
            SetModel set = setRepository.findSet(code);
            if (set != null) {
                emitter.onNext(set);
            }
            emitter.onComplete();
        });
        AppUtils.subscribeAndDisposeNetwork(observable, set -> {
            // The holder is updated before the fragment switch, and the set is then pushed to the
            // selected-set source.
            CardStore.SetHolder.INSTANCE.setModel(set);
            activity.changeFragment(new CardSetFragment(), "SCAN_APP");
            getSelectedSetSource().setValue(set);
            return Unit.INSTANCE;
        }, it -> {
            // This callback pushes null to the selected-set source, so its observers receive null.
            getSelectedSetSource().setValue(null);
            return Unit.INSTANCE;
        });
    }

    public final void exportPdf(List<Card> cards) {
        // fromCallable defers the export until subscription; applyMainThread chooses the
        // schedulers, and the returned subscription is not kept.
        Observable<Unit> observable = Observable.fromCallable(() -> {
            exportRepository.exportDeckList(cards);
            return Unit.INSTANCE;
        });
        AppUtils.applyMainThread(observable).subscribe();
    }

    public final void searchByName(String name) {
        // Alias for setNameQuery, so it drives both cardsByName and evolutions.
        setNameQuery(name);
    }

    public final void saveCardNames(List<CardName> cards) {
        Observable<Unit> observable = Observable.create(emitter -> {
            cardNameRepository.updateCardNames(cards);
            emitter.onComplete();
        });
        // The middle callback does nothing; the last one clears the pending card.
        AppUtils.subscribeAndDisposeDatabase(observable, NoOpUnitHandler.INSTANCE, unit -> {
            _pendingCard.setValue(null);
            return Unit.INSTANCE;
        });
    }

    public final void checkPendingSets() {
        // Same deferred pattern as exportPdf, running the pending-set download on subscription.
        Observable<Unit> observable = Observable.fromCallable(() -> {
            cardRepository.downloadPendingSets();
            return Unit.INSTANCE;
        });
        AppUtils.applyMainThread(observable).subscribe();
    }

    public final void setCodeQuery(String name) {
        // Drives cardsByCode only; nameQuery and evolutions are unaffected.
        codeQuery.setValue(name);
    }

    public final void saveTranslations(List<CardTranslation> translation) {
        Observable<Unit> observable = Observable.create(emitter -> {
            translationRepository.updateTranslations(translation);
            emitter.onComplete();
        });
        // Uses the no-op consumer as the middle callback, then clears the pending card as
        // saveCardNames does.
        AppUtils.subscribeAndDisposeDatabase(observable, NoOpUnitConsumer.INSTANCE, unit -> {
            _pendingCard.setValue(null);
            return Unit.INSTANCE;
        });
    }

    public final void downloadSelectedSet() {
        // Does nothing but complete when the holder is empty. The held set's code must match a
        // stored set, otherwise requireNonNull throws inside create and the Observable ends in
        // error. Example: a stored state of null, or of any value other than PENDING, marks the
        // held set PENDING, saves it and emits once, which lets flatMap start downloadSetImages; a
        // stored state equal to PENDING completes with no emission, so no images are requested.
        Observable<?> observable = Observable.<Unit>create(emitter -> {
            SetModel set = CardStore.SetHolder.INSTANCE.getModel();
            if (set != null) {
                SetModel saved = setRepository.findSet(Objects.requireNonNull(set.getCode()));
                Integer downloadState = Objects.requireNonNull(saved).getDownloadState();
                int pending = SyncStatus.PENDING.getValue();
                // only a set that is not already pending is queued again
                if (downloadState == null || downloadState.intValue() != pending) {
                    // PENDING is written to the held instance, not to the stored copy read above,
                    // and the held instance is what gets saved.
                    set.setDownloadState(SyncStatus.PENDING.getValue());
                    setRepository.saveSet(set);
                    emitter.onNext(Unit.INSTANCE);
                }
            }
            emitter.onComplete();
        }).flatMap(unit -> cardRepository.downloadSetImages(
                Objects.requireNonNull(CardStore.SetHolder.INSTANCE.getModel())));
        // flatMap reads the holder again when it runs, so images are fetched for whatever set the
        // holder has at that moment.
        AppUtils.subscribeAndDisposeNetwork(observable);
    }

    public final void setNameQuery(String name) {
        // Must be called on the main thread, as LiveData.setValue requires.
        this.nameQuery.setValue(name);
    }

    public final void refreshSets() {
        // Called directly with no Observable wrapper, so it runs on the caller's thread unless the
        // repository switches threads itself.
        cardRepository.refreshSets();
    }
}
