package Code;

import Main.StaticSettings;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Holds the application's icons and images, loaded when an instance is created.
 */
public class Images
{
    /**
     * Field initialisers run before the constructor body, so these icons load first.
     */
    public ImageIcon iNew = loadImageIcon("Images/new_document_32.png");
    public ImageIcon iOpen = loadImageIcon("Images/up_folder_32.png");
    public ImageIcon iSave = loadImageIcon("Images/save_green_32.png");
    public ImageIcon iPrint = loadImageIcon("Images/print_32.png");
    public ImageIcon iRefresh = loadImageIcon("Images/refresh_doc_20.png");
    public ImageIcon iBack = loadImageIcon("Images/arrowleft_green_20.png");
    public ImageIcon iNext = loadImageIcon("Images/arrowright_green_20.png");
    public ImageIcon iBackD = loadImageIcon("Images/arrowleft_green_20_d.png");
    public ImageIcon iNextD = loadImageIcon("Images/arrowright_green_20_d.png");

    public Image iIcon;
    public Image iCallout;
    public Image iLogo;
    public Image iLogoWordSearch;

    /**
     * A StaticSettings.Mode of 0 picks the crossword icon. Any other value picks the word search
     * icon.
     */
    public Images()
    {
        // Images are loaded either as a resource from the classpath or by path from the current directory.

        // Set the icon
        if (StaticSettings.Mode == 0)
            iIcon = loadImage("Images/CrosswordIconMaster16.png");
        else
            iIcon = loadImage("Images/WordSearchIconMaster16.png");

        iCallout = loadImage("Images/callout_10.png");

        // Find the logo
        iLogo = loadImage("Images/logo_med.png");
        
        iLogoWordSearch = loadImage("Images/ws_logo_02_c_med_t.png");
    }
    
    private ImageIcon loadImageIcon(String filename)
    {
        // Get the file from CLASSPATH, and use it if possible
        ClassLoader cl = this.getClass().getClassLoader();
        // Class loader names take no leading slash and resolve from the classpath root. If the
        // name is not found there, the same name is tried as a path relative to the working
        // directory. A missing file gives an empty icon, not an exception.
        URL url = cl.getResource(filename);
        
        // Try loading from CLASSPATH
        if (url != null)
            return new ImageIcon(url);
        
        // Try loading solely by filename location
        return new ImageIcon(filename);
    }
    
    private Image loadImage(String filename)
    {
        // Set Image as a resource
        ClassLoader cl = this.getClass().getClassLoader();
        URL url = cl.getResource(filename);
        // Toolkit images load lazily, so neither branch fails here when the file is missing.
        if (url != null)
            return Toolkit.getDefaultToolkit().getImage(url);
        
        // Set Image as a direct filename
        return Toolkit.getDefaultToolkit().getImage(filename);
    }

}
