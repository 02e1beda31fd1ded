/*
 * Exposes card data to the UI as LiveData. Favorites, deck, scan history, sets and set control
 * come from the repositories in the constructor, and each is passed through an identity mapper.
 * Random cards and the ready flag are filled by loadRandomCards and checkReady. Both methods wrap
 * their work in an RxJava Observable that runs only when subscribed, and they write the outcome
 * into a MutableLiveData through the static accessors. The random card list is kept in the
 * CardListHolder singleton rather than in this object, so it outlives the view model.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welbevia.hscutari.qrcodereader.CardStore.CardListHolder;
import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.Control;
import com.welbevia.hscutari.qrcodereader.model.Files;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CardViewModel extends ViewModel {

    /**
     * Supplies the favorite and deck LiveData and, through pickRandomCards, the list that
     * loadRandomCards keeps in the holder.
     */
    private final CardRepository cardRepository;
    /**
     * Used only in the constructor, to get the scan history LiveData behind files.
     */
    private final ScanRepository qrRepository;
    /**
     * Used only in the constructor, to get the sets and set control LiveData.
     */
    private final SetRepository setRepository;

    /**
     * The only card list this class fills itself, through loadRandomCards; randomCards is its public
     * view.
     */
    private final MutableLiveData<List<Card>> randomCardsSource;

    /**
     * Unset when constructed; checkReady writes the Boolean from needsPriceUpdate on success, or
     * null after an error or the five second timeout.
     */
    private final MutableLiveData<Boolean> readyState;

    /**
     * This and the next four fields keep the repository LiveData as returned, so the mapped fields
     * below have a fixed source.
     */
    private final LiveData<List<Card>> favoritesSource;

    private final LiveData<List<Card>> deckSource;

    private final LiveData<List<Files>> filesSource;

    private final LiveData<List<SetModel>> setsSource;

    private final LiveData<Control> setControlSource;

    /**
     * This and the next five fields are the LiveData the getters hand out; each is
     * Transformations.map over one source with an identity mapper, so observers receive the same
     * values the source holds.
     */
    private final LiveData<List<Card>> favorites;

    private final LiveData<List<Card>> randomCards;

    private final LiveData<List<Card>> deck;

    private final LiveData<List<Files>> files;

    private final LiveData<List<SetModel>> sets;

    private final LiveData<Control> setControl;

    /**
     * Asked by checkReady whether prices need updating.
     */
    private PriceFetcher priceFetcher;

    /**
     * Returns the writable readyState to code outside the instance; checkReady's callbacks write
     * through it.
     */
    public static final MutableLiveData  readyStateOf(CardViewModel cardViewModel)
    {
        return cardViewModel.readyState;
    }

    /**
     * Returns randomCardsSource, not the mapped randomCards, so the two actions in loadRandomCards
     * can set values on it.
     */
    public static final MutableLiveData  randomCardsOf(CardViewModel cardViewModel)
    {
        return cardViewModel.randomCardsSource;
    }

    /**
     * Static accessor read by the Observable in loadRandomCards.
     */
    public static final CardRepository cardRepositoryOf(CardViewModel cardViewModel){
        return cardViewModel.cardRepository;
    }

    /**
     * Static accessor read by the Observable in checkReady.
     */
    public static final PriceFetcher priceFetcherOf(CardViewModel cardViewModel){
        return cardViewModel.priceFetcher;
    }

    public final LiveData<List<SetModel>> getSets()
    {
        return this.sets;
    }

    public final LiveData<List<Card>> getDeck() {
        return this.deck;
    }


    public final LiveData<List<Card>> getFavorites(){
        return this.favorites;
    }

    public final LiveData<List<Files>> getFiles(){
        return this.files;
    }

    public final LiveData<List<Card>> getRandomCards(){
        return this.randomCards;
    }

    public final LiveData<Control> getSetControl(){
        return this.setControl;
    }

    /**
     * The collection is read from cardRepository only while the holder's list is empty. Once the
     * holder is filled, later calls emit the held list, so a new view model shows the same cards.
     */
    public final void loadRandomCards(){

        // Loads the card collection only once and caches it in the holder.
        Observable observable = Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<Card>> obs) {
                // Throws if the emitter is null, before the holder is touched.
                Intrinsics.checkParameterIsNotNull(obs, "obs");

                // If pickRandomCards returns an empty list, the holder stays empty and the next
                // call reads the repository again.
                if (CardListHolder.INSTANCE.getCardList().isEmpty()) {
                    CardListHolder.INSTANCE.setCardList(cardRepositoryOf(CardViewModel.this).pickRandomCards());
                }
                // Emits the holder's current list, whether just read or already cached, then
                // completes, so a subscriber gets exactly one list.
                obs.onNext(CardListHolder.INSTANCE.getCardList());
                obs.onComplete();
            }
        });

        // Passes each emitted list to randomCardsSource.
        class ShowCardsAction extends Lambda<Unit> implements Function1<List<? extends Card>, Unit> {
            /**
             * Kotlin's Function1 needs a return value, so invoke casts the list, hands it on and
             * returns Unit.INSTANCE.
             */
            @Override
            public Unit invoke(List<? extends Card> obj) {
                handle((List<Card>) obj);
                return Unit.INSTANCE;
            }

            public final void handle(List<Card> list) {
                randomCardsOf(CardViewModel.this).setValue(list);
            }

            /**
             * The argument to Lambda is the arity, 1 for this single parameter.
             */
            ShowCardsAction() {
                super(1);
            }
        }

        ;
        // Ignores its argument and gives randomCardsSource null.
        class ClearCardsAction extends Lambda<Unit> implements Function1<List<? extends Card>, Unit>
        {
            @Override
            public Unit invoke(List<? extends Card> obj) {
                handle((List<Card>) obj);
                return Unit.INSTANCE;
            }
            public final void handle(List<Card> list) {
                randomCardsOf(CardViewModel.this).setValue(null);
            }
            ClearCardsAction() {
                super(1);
            }
        }

        // ShowCardsAction is passed first and ClearCardsAction second; the Observable's body runs
        // only once something subscribes to it.
        AppUtils.subscribeBy(observable, (Function1<? super List<? extends Card>, Unit>) new ShowCardsAction(), (Function1) new  ClearCardsAction());

    }


    /**
     * Calls the repository directly, with no Observable around it, so the work runs on the calling
     * thread and blocks it until it returns.
     */
    public final void initializeSets() {
        this.cardRepository.initializeSetsIfNeeded();
    }


    public final void checkReady() {


        // needsPriceUpdate is called only on subscription, and timeout turns a result slower than
        // 5000 ms into an error: if the call takes 6 s, the error fires at 5 s and readyState gets
        // null.
        Observable observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(ObservableEmitter<Boolean> obs) {
                Intrinsics.checkParameterIsNotNull(obs, "obs");
                obs.onNext(priceFetcherOf(CardViewModel.this).needsPriceUpdate());
                obs.onComplete();
            }
        }).timeout(5000, TimeUnit.MILLISECONDS);

        // The string is only the message of the exception thrown when the expression is null.
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Boolea…0, TimeUnit.MILLISECONDS)");
        // doOnNext and doOnError only write readyState; the subscribe at the end of the chain
        // starts the work.
        AppUtils.applySchedulers(observable).doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean bool) {
                readyStateOf(CardViewModel.this).setValue(bool);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // Setting null lets observers tell a failed or timed-out check apart from a true
                // or false answer.
                readyStateOf(CardViewModel.this).setValue(null);
                th.getMessage();
            }
        }).subscribe();
    }


    /**
     * Each argument is null-checked before any field is set, so a missing dependency fails here
     * rather than later in a LiveData or Observable.
     */
    public CardViewModel(PriceFetcher priceFetcher,  CardRepository cardRepository, ScanRepository qrRepository,
                         SetRepository setRepository) {
        Intrinsics.checkParameterIsNotNull(priceFetcher, "priceFetcher");
        Intrinsics.checkParameterIsNotNull(cardRepository, "cardRepository");
        Intrinsics.checkParameterIsNotNull(qrRepository, "qrRepository");
        Intrinsics.checkParameterIsNotNull(setRepository, "setRepository");

        this.priceFetcher = priceFetcher;
        this.cardRepository = cardRepository;
        this.qrRepository = qrRepository;
        this.setRepository = setRepository;

        this.readyState = new MutableLiveData();

        // randomCardsSource must be assigned before randomCards is built from it below.
        this.randomCardsSource = new MutableLiveData();

        // Each repository LiveData is fetched once, here; the view model never replaces these
        // objects.
        this.favoritesSource = cardRepository.getLiveFavoriteCards();
        this.deckSource = cardRepository.getLiveDeckCards();
        this.filesSource = this.qrRepository.getHistoryLive();
        this.setsSource = this.setRepository.observeSets();
        this.setControlSource = this.setRepository.observeSetControl();



        // Transformations.map observes its source only while the result has active observers, so
        // favoritesSource is not observed until something observes favorites.
        LiveData mappedFavorites = Transformations.map(this.favoritesSource, FavoritesListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mappedFavorites, "Transformations.map(_favorites){\n        it\n    }");
        this.favorites = (LiveData<List<Card>>)mappedFavorites;

        LiveData mappedRandomCards = Transformations.map(this.randomCardsSource, RandomCardsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mappedRandomCards, "Transformations.map(_ran…mCards){\n        it\n    }");
        this.randomCards = (LiveData<List<Card>>)mappedRandomCards;

        LiveData mappedDeck = Transformations.map(this.deckSource, DeckListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mappedDeck, "Transformations.map(_deck){\n        it\n    }");
        this.deck = (LiveData<List<Card>>)mappedDeck;

        LiveData mappedFiles = Transformations.map(this.filesSource, FilesListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mappedFiles, "Transformations.map(_code){\n        it\n    }");
        this.files = (LiveData<List<Files>>)mappedFiles;

        LiveData mappedSets = Transformations.map(this.setsSource, SetListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mappedSets, "Transformations.map(_sets){\n        it\n    }");
        this.sets = (LiveData<List<SetModel>>)mappedSets;

        LiveData mappedSetControl = Transformations.map(this.setControlSource, SetControlMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mappedSetControl, "Transformations.map(_setControl){\n        it\n    }");
        this.setControl = (LiveData<Control>)mappedSetControl;
    }
}
