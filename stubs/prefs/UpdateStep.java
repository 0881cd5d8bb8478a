// Stand-in for a data-store update step (library internal); only the constructor DispatchHolder calls.
package prefs;

import functions.PairFunction;

public class UpdateStep implements PairFunction {
    public UpdateStep(PairFunction transform, Object continuation) {
    }
}
