package core;

/**
 * Click listener of the home slider's items, as handed to the slider adapter's
 * setItemClickListener. DispatchHolder (kind 18) is the one given there; it declares no member.
 */
public interface SliderItemClickListener {
}
