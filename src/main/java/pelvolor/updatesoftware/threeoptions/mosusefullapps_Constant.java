package pelvolor.updatesoftware.threeoptions;

/**
 * Static handoff of the selected app between the list and detail screens. selectedApp stays null
 * until a row is tapped.
 */
public class mosusefullapps_Constant {
   public static ModelAppInfo  selectedApp;
}
