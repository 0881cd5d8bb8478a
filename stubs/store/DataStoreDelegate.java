// Stand-in for the data-store delegate DispatchHolder forwards to (library internal); only the members DispatchHolder calls.
package store;

import flow.DataFlow;
import functions.PairFunction;
import resume.ResumeCallback;

public interface DataStoreDelegate {
    Object collectWith(PairFunction transform, ResumeCallback callback);

    DataFlow getSession();
}
