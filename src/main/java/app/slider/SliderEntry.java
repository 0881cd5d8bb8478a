/*
 * Data of one slide: its image address, a link and an int type, all public and mutable.
 */
package app.slider;

/** The image of one slide, shown by the SliderAdapter. */
public class SliderEntry {
    public String imageUrl;
    public String link;
    public int type;
}
