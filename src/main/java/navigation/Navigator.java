package navigation;

/**
 * xLog's default backup strategy under its shrunk name: the file printer (app.util.AppLogger)
 * falls back to it when no backup strategy is set.
 */
public class Navigator {
}
