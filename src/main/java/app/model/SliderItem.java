/*
 * Plain holder of a slide's title, which is read and written directly.
 */
package app.model;

/** One slide of the home slider, as listed in ContentFragment.sliderItems. */
public class SliderItem {
    public String title;
}
