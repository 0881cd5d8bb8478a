// Stand-in for Material's dropdown-menu end-icon delegate (library internal), used by ActivityActionClickListener action 18.
package app.textinput;

public class DropdownMenuController {
    /**
     * Empty in this stub, so no list opens or closes, unlike Material's delegate, which shows or
     * hides the dropdown.
     */
    public void toggleDropdown() {
    }
}
