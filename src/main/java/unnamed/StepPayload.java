package unnamed;

/**
 * What one step of a multi-step flow hands on: its state, its body and a detail.
 */
public final class StepPayload<S, B, D> {

    private final S state;
    private final B body;
    private final D detail;

    public StepPayload(S state, B body, D detail) {
        this.state = state;
        this.body = body;
        this.detail = detail;
    }

    public S getState() {
        return state;
    }

    public B getBody() {
        return body;
    }

    public D getDetail() {
        return detail;
    }
}
