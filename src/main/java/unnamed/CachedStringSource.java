/*
 * Exposes a String that is fetched on a background thread and, after the first successful fetch,
 * served from memory to every later subscriber of getResult. Each subscriber that arrives with
 * nothing cached listens on the results subject and then pushes an object into the trigger
 * subject. The constructor's pipeline turns triggers into fetch streams through resolveResult,
 * which runs emitResult on the background scheduler and feeds the materialized outcome back into
 * results. emitResult stores a successful value in cachedResult, so later subscribeWithCache calls
 * answer at once without fetching.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public abstract class CachedStringSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by emitResult after fetchValue returns; it stays null after an IOException, or when
     * fetchValue returns null, so the next subscriber triggers another fetch.
     */
    private String cachedResult;
    /**
     * Built once in the constructor; every getResult call hands out this same source, and
     * subscribeWithCache runs separately for each of its subscribers.
     */
    private final PayloadSource<String> resultObservable;

    /**
     * Runs on the background scheduler each time a fetch is triggered; an IOException reaches
     * waiting subscribers as onError, while other exceptions are not caught by emitResult.
     */
    public abstract String fetchValue() throws IOException;

    public CachedStringSource() {
        ListenerSource<Object> trigger = ListenerSource.newInstance();
        ListenerSource<Payload2<String>> results = ListenerSource.newInstance();
        // Fetch outcomes are pushed back into results; with switchMap, a newer emission replaces
        // the fetch stream still running for an older one.
        FlowUtils.zipWithCount(trigger, results).switchMap(this::resolveResult).subscribe(results);
        this.resultObservable = PayloadSource.create(subscriber -> subscribeWithCache(results, trigger, subscriber));
    }

    private PayloadSource<Payload2<String>> resolveResult(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 31638, new Class[]{Object.class}, PayloadSource.class)) {
            return (PayloadSource) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 31638, new Class[]{Object.class}, PayloadSource.class);
        }
        // materialize turns the value, completion or error into notification items, so a failed
        // fetch reaches results as data instead of terminating that subject.
        return createResultObservable().materialize();
    }

    private void emitResult(StreamSubscriber<? super String> subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, 31634, new Class[]{StreamSubscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, 31634, new Class[]{StreamSubscriber.class}, Void.TYPE);
        } else if (!subscriber.isUnsubscribed()) {
            try {
                String value = fetchValue();
                // Stored before emitting, so the cache is already filled when the value is
                // published.
                this.cachedResult = value;
                subscriber.onNext(value);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        }
    }

    final void subscribeWithCache(ListenerSource<Payload2<String>> results, ListenerSource<Object> trigger, StreamSubscriber<? super String> subscriber) {
        if (PatchProxy.isSupport(new Object[]{results, trigger, subscriber}, this, changeQuickRedirect, false, 31635, new Class[]{ListenerSource.class, ListenerSource.class, StreamSubscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{results, trigger, subscriber}, this, changeQuickRedirect, false, 31635, new Class[]{ListenerSource.class, ListenerSource.class, StreamSubscriber.class}, Void.TYPE);
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            if (this.cachedResult == null) {
                // Wait for the next fetch outcome, then request a fetch.
                PayloadSource<String> pending = results.filter(CachedStringSource::isValid).take(1).flatMap(CachedStringSource::unwrapResponse);
                // Example: the fetch returns "abc", and materialize yields OnNext("abc") then
                // OnCompleted; isValid drops the completion, take(1) keeps the value and
                // unwrapResponse re-emits it. Adding the subscription to subscriber means
                // unsubscribing also stops the wait.
                subscriber.add(pending.subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted));
                // The trigger is sent only after the listener above is attached, so the outcome of
                // this fetch can reach it.
                trigger.onNext(new Object());
                return;
            }
            // Cache hit: the value is answered synchronously on the caller's thread, with no
            // fetch.
            subscriber.onNext(this.cachedResult);
            subscriber.onCompleted();
        }
    }

    private PayloadSource<String> createResultObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31633, new Class[0], PayloadSource.class)) {
            return (PayloadSource) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31633, new Class[0], PayloadSource.class);
        }
        return PayloadSource.create(this::emitResult).subscribeOn(SchedulerProvider.background());
    }

    public PayloadSource<String> getResult() {
        return this.resultObservable;
    }

    static PayloadSource<String> unwrapResponse(Payload2<String> notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 31636, new Class[]{Payload2.class}, PayloadSource.class)) {
            return (PayloadSource) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 31636, new Class[]{Payload2.class}, PayloadSource.class);
        } else if (notification.hasValue()) {
            return PayloadSource.just(notification.getValue());
        } else {
            return PayloadSource.error(notification.getError());
        }
    }

    /**
     * Rejects only completion notifications; value and error notifications both pass, so take(1)
     * in subscribeWithCache ends on the first real outcome.
     */
    static Boolean isValid(Payload2<String> notification) {
        boolean valid = true;
        if (PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 31637, new Class[]{Payload2.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 31637, new Class[]{Payload2.class}, Boolean.class);
        }
        if (notification.isCompleted()) {
            valid = false;
        }
        return Boolean.valueOf(valid);
    }

    /**
     * Static forwarder that calls the private resolveResult on the given instance.
     */
    static PayloadSource<Payload2<String>> access$2500(CachedStringSource source, Object trigger) {
        return source.resolveResult(trigger);
    }

    /**
     * Static forwarder that calls the private emitResult on the given instance.
     */
    static void access$2700(CachedStringSource source, StreamSubscriber<? super String> subscriber) {
        source.emitResult(subscriber);
    }
}
