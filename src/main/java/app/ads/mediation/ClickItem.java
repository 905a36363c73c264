/*
 * Carries one network's click and close settings as strings, on top of the AdOrder fields.
 */
package app.ads.mediation;

/**
 * An entry of a "click" list: per network click, close-button and close-action settings.
 */
public class ClickItem extends AdOrder {
    public String hideClose;
    public String clickCtrl;
    public String action;
}
