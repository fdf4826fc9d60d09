// A short caller of the four R classes, as a library's code reads its own R:
// prints each package's app_name string id and the SignInButton colorScheme attr id.
// Run after `mvn -B verify`: java -cp target/classes example/Ids.java
public class Ids {
    /**
     * Each call passes the package's app_name id and, for colorScheme, the SignInButton array
     * entry at the SignInButton_colorScheme index, so the printed attr id is right only if that
     * index constant is right.
     */
    public static void main(String[] args) {
        // The first package is the one whose R class RTest uses as its reference table.
        print("com.peltadex.terrorist.attack.death",
                com.peltadex.terrorist.attack.death.R.string.app_name,
                com.peltadex.terrorist.attack.death.R.styleable.SignInButton[com.peltadex.terrorist.attack.death.R.styleable.SignInButton_colorScheme]);
        print("com.applovin.mediation",
                com.applovin.mediation.R.string.app_name,
                com.applovin.mediation.R.styleable.SignInButton[com.applovin.mediation.R.styleable.SignInButton_colorScheme]);
        print("com.google.example.games.mainlibproj",
                com.google.example.games.mainlibproj.R.string.app_name,
                com.google.example.games.mainlibproj.R.styleable.SignInButton[com.google.example.games.mainlibproj.R.styleable.SignInButton_colorScheme]);
        print("com.google.unity.mediation.AppLovin",
                com.google.unity.mediation.AppLovin.R.string.app_name,
                com.google.unity.mediation.AppLovin.R.styleable.SignInButton[com.google.unity.mediation.AppLovin.R.styleable.SignInButton_colorScheme]);
    }

    /**
     * Both ids print as zero-padded eight-digit hex, so the top byte and the type byte sit in
     * fixed columns and matching ids line up across the four output lines.
     */
    private static void print(String pkg, int appName, int colorScheme) {
        System.out.printf("%s app_name=0x%08x colorScheme=0x%08x%n", pkg, appName, colorScheme);
    }
}
