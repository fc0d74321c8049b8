package de.misanor.rtrmobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class styleable {
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#contentProviderUri}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_contentProviderUri
          */
        public static final int Corpus_contentProviderUri = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#corpusId}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_corpusId
          */
        public static final int Corpus_corpusId = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#corpusVersion}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_corpusVersion
          */
        public static final int Corpus_corpusVersion = 2;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#documentMaxAgeSecs}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_documentMaxAgeSecs
          */
        public static final int Corpus_documentMaxAgeSecs = 3;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#perAccountTemplate}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_perAccountTemplate
          */
        public static final int Corpus_perAccountTemplate = 4;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#schemaOrgType}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_schemaOrgType
          */
        public static final int Corpus_schemaOrgType = 5;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#semanticallySearchable}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_semanticallySearchable
          */
        public static final int Corpus_semanticallySearchable = 6;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#trimmable}
          * attribute's value can be found in the {@link #Corpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Corpus_trimmable
          */
        public static final int Corpus_trimmable = 7;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#paramName}
          * attribute's value can be found in the {@link #FeatureParam} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#FeatureParam_paramName
          */
        public static final int FeatureParam_paramName = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#paramValue}
          * attribute's value can be found in the {@link #FeatureParam} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#FeatureParam_paramValue
          */
        public static final int FeatureParam_paramValue = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#allowShortcuts}
          * attribute's value can be found in the {@link #GlobalSearchCorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearchCorpus_allowShortcuts
          */
        public static final int GlobalSearchCorpus_allowShortcuts = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#defaultIntentAction}
          * attribute's value can be found in the {@link #GlobalSearch} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearch_defaultIntentAction
          */
        public static final int GlobalSearch_defaultIntentAction = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#defaultIntentActivity}
          * attribute's value can be found in the {@link #GlobalSearch} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearch_defaultIntentActivity
          */
        public static final int GlobalSearch_defaultIntentActivity = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#defaultIntentData}
          * attribute's value can be found in the {@link #GlobalSearch} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearch_defaultIntentData
          */
        public static final int GlobalSearch_defaultIntentData = 2;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#searchEnabled}
          * attribute's value can be found in the {@link #GlobalSearch} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearch_searchEnabled
          */
        public static final int GlobalSearch_searchEnabled = 3;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#searchLabel}
          * attribute's value can be found in the {@link #GlobalSearch} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearch_searchLabel
          */
        public static final int GlobalSearch_searchLabel = 4;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#settingsDescription}
          * attribute's value can be found in the {@link #GlobalSearch} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearch_settingsDescription
          */
        public static final int GlobalSearch_settingsDescription = 5;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#sectionContent}
          * attribute's value can be found in the {@link #GlobalSearchSection} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearchSection_sectionContent
          */
        public static final int GlobalSearchSection_sectionContent = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#sectionType}
          * attribute's value can be found in the {@link #GlobalSearchSection} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#GlobalSearchSection_sectionType
          */
        public static final int GlobalSearchSection_sectionType = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#inputEnabled}
          * attribute's value can be found in the {@link #IMECorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#IMECorpus_inputEnabled
          */
        public static final int IMECorpus_inputEnabled = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#sourceClass}
          * attribute's value can be found in the {@link #IMECorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#IMECorpus_sourceClass
          */
        public static final int IMECorpus_sourceClass = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#toAddressesSection}
          * attribute's value can be found in the {@link #IMECorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#IMECorpus_toAddressesSection
          */
        public static final int IMECorpus_toAddressesSection = 2;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#userInputSection}
          * attribute's value can be found in the {@link #IMECorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#IMECorpus_userInputSection
          */
        public static final int IMECorpus_userInputSection = 3;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#userInputTag}
          * attribute's value can be found in the {@link #IMECorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#IMECorpus_userInputTag
          */
        public static final int IMECorpus_userInputTag = 4;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#userInputValue}
          * attribute's value can be found in the {@link #IMECorpus} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#IMECorpus_userInputValue
          */
        public static final int IMECorpus_userInputValue = 5;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#circleCrop}
          * attribute's value can be found in the {@link #LoadingImageView} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#LoadingImageView_circleCrop
          */
        public static final int LoadingImageView_circleCrop = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#imageAspectRatio}
          * attribute's value can be found in the {@link #LoadingImageView} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#LoadingImageView_imageAspectRatio
          */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#imageAspectRatioAdjust}
          * attribute's value can be found in the {@link #LoadingImageView} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#LoadingImageView_imageAspectRatioAdjust
          */
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#featureType}
          * attribute's value can be found in the {@link #SectionFeature} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#SectionFeature_featureType
          */
        public static final int SectionFeature_featureType = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#indexPrefixes}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_indexPrefixes
          */
        public static final int Section_indexPrefixes = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#noIndex}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_noIndex
          */
        public static final int Section_noIndex = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#schemaOrgProperty}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_schemaOrgProperty
          */
        public static final int Section_schemaOrgProperty = 2;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#sectionFormat}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_sectionFormat
          */
        public static final int Section_sectionFormat = 3;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#sectionId}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_sectionId
          */
        public static final int Section_sectionId = 4;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#sectionWeight}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_sectionWeight
          */
        public static final int Section_sectionWeight = 5;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#subsectionSeparator}
          * attribute's value can be found in the {@link #Section} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#Section_subsectionSeparator
          */
        public static final int Section_subsectionSeparator = 6;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#buttonSize}
          * attribute's value can be found in the {@link #SignInButton} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#SignInButton_buttonSize
          */
        public static final int SignInButton_buttonSize = 0;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#colorScheme}
          * attribute's value can be found in the {@link #SignInButton} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#SignInButton_colorScheme
          */
        public static final int SignInButton_colorScheme = 1;
        /**
          * <p>This symbol is the offset where the {@link de.misanor.rtrmobile.R.attr#scopeUris}
          * attribute's value can be found in the {@link #SignInButton} array.
          * @attr ref de.misanor.rtrmobile.R.styleable#SignInButton_scopeUris
          */
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AppDataSearch = new int[0];
        /**
         * Attributes that can be used with a Corpus.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Corpus_contentProviderUri de.misanor.rtrmobile:contentProviderUri}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_corpusId de.misanor.rtrmobile:corpusId}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_corpusVersion de.misanor.rtrmobile:corpusVersion}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_documentMaxAgeSecs de.misanor.rtrmobile:documentMaxAgeSecs}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_perAccountTemplate de.misanor.rtrmobile:perAccountTemplate}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_schemaOrgType de.misanor.rtrmobile:schemaOrgType}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_semanticallySearchable de.misanor.rtrmobile:semanticallySearchable}</code></td><td></td></tr>
         * <tr><td><code>{@link #Corpus_trimmable de.misanor.rtrmobile:trimmable}</code></td><td></td></tr>
         * </table>
         * @see #Corpus_contentProviderUri
         * @see #Corpus_corpusId
         * @see #Corpus_corpusVersion
         * @see #Corpus_documentMaxAgeSecs
         * @see #Corpus_perAccountTemplate
         * @see #Corpus_schemaOrgType
         * @see #Corpus_semanticallySearchable
         * @see #Corpus_trimmable
         */
        public static final int[] Corpus = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f01000a,
            0x7f010013, 0x7f010015, 0x7f01001e, 0x7f010023
        };
        /**
         * Attributes that can be used with a FeatureParam.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FeatureParam_paramName de.misanor.rtrmobile:paramName}</code></td><td></td></tr>
         * <tr><td><code>{@link #FeatureParam_paramValue de.misanor.rtrmobile:paramValue}</code></td><td></td></tr>
         * </table>
         * @see #FeatureParam_paramName
         * @see #FeatureParam_paramValue
         */
        public static final int[] FeatureParam = {
            0x7f010011, 0x7f010012
        };
        /**
         * Attributes that can be used with a GlobalSearch.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GlobalSearch_defaultIntentAction de.misanor.rtrmobile:defaultIntentAction}</code></td><td></td></tr>
         * <tr><td><code>{@link #GlobalSearch_defaultIntentActivity de.misanor.rtrmobile:defaultIntentActivity}</code></td><td></td></tr>
         * <tr><td><code>{@link #GlobalSearch_defaultIntentData de.misanor.rtrmobile:defaultIntentData}</code></td><td></td></tr>
         * <tr><td><code>{@link #GlobalSearch_searchEnabled de.misanor.rtrmobile:searchEnabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #GlobalSearch_searchLabel de.misanor.rtrmobile:searchLabel}</code></td><td></td></tr>
         * <tr><td><code>{@link #GlobalSearch_settingsDescription de.misanor.rtrmobile:settingsDescription}</code></td><td></td></tr>
         * </table>
         * @see #GlobalSearch_defaultIntentAction
         * @see #GlobalSearch_defaultIntentActivity
         * @see #GlobalSearch_defaultIntentData
         * @see #GlobalSearch_searchEnabled
         * @see #GlobalSearch_searchLabel
         * @see #GlobalSearch_settingsDescription
         */
        public static final int[] GlobalSearch = {
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f010017,
            0x7f010018, 0x7f01001f
        };
        /**
         * Attributes that can be used with a GlobalSearchCorpus.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GlobalSearchCorpus_allowShortcuts de.misanor.rtrmobile:allowShortcuts}</code></td><td></td></tr>
         * </table>
         * @see #GlobalSearchCorpus_allowShortcuts
         */
        public static final int[] GlobalSearchCorpus = {
            0x7f010000
        };
        /**
         * Attributes that can be used with a GlobalSearchSection.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GlobalSearchSection_sectionContent de.misanor.rtrmobile:sectionContent}</code></td><td></td></tr>
         * <tr><td><code>{@link #GlobalSearchSection_sectionType de.misanor.rtrmobile:sectionType}</code></td><td></td></tr>
         * </table>
         * @see #GlobalSearchSection_sectionContent
         * @see #GlobalSearchSection_sectionType
         */
        public static final int[] GlobalSearchSection = {
            0x7f010019, 0x7f01001c
        };
        /**
         * Attributes that can be used with a IMECorpus.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #IMECorpus_inputEnabled de.misanor.rtrmobile:inputEnabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #IMECorpus_sourceClass de.misanor.rtrmobile:sourceClass}</code></td><td></td></tr>
         * <tr><td><code>{@link #IMECorpus_toAddressesSection de.misanor.rtrmobile:toAddressesSection}</code></td><td></td></tr>
         * <tr><td><code>{@link #IMECorpus_userInputSection de.misanor.rtrmobile:userInputSection}</code></td><td></td></tr>
         * <tr><td><code>{@link #IMECorpus_userInputTag de.misanor.rtrmobile:userInputTag}</code></td><td></td></tr>
         * <tr><td><code>{@link #IMECorpus_userInputValue de.misanor.rtrmobile:userInputValue}</code></td><td></td></tr>
         * </table>
         * @see #IMECorpus_inputEnabled
         * @see #IMECorpus_sourceClass
         * @see #IMECorpus_toAddressesSection
         * @see #IMECorpus_userInputSection
         * @see #IMECorpus_userInputTag
         * @see #IMECorpus_userInputValue
         */
        public static final int[] IMECorpus = {
            0x7f01000f, 0x7f010020, 0x7f010022, 0x7f010024,
            0x7f010025, 0x7f010026
        };
        /**
         * Attributes that can be used with a LoadingImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #LoadingImageView_circleCrop de.misanor.rtrmobile:circleCrop}</code></td><td></td></tr>
         * <tr><td><code>{@link #LoadingImageView_imageAspectRatio de.misanor.rtrmobile:imageAspectRatio}</code></td><td></td></tr>
         * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust de.misanor.rtrmobile:imageAspectRatioAdjust}</code></td><td></td></tr>
         * </table>
         * @see #LoadingImageView_circleCrop
         * @see #LoadingImageView_imageAspectRatio
         * @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010002, 0x7f01000c, 0x7f01000d
        };
        /**
         * Attributes that can be used with a Section.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Section_indexPrefixes de.misanor.rtrmobile:indexPrefixes}</code></td><td></td></tr>
         * <tr><td><code>{@link #Section_noIndex de.misanor.rtrmobile:noIndex}</code></td><td></td></tr>
         * <tr><td><code>{@link #Section_schemaOrgProperty de.misanor.rtrmobile:schemaOrgProperty}</code></td><td></td></tr>
         * <tr><td><code>{@link #Section_sectionFormat de.misanor.rtrmobile:sectionFormat}</code></td><td></td></tr>
         * <tr><td><code>{@link #Section_sectionId de.misanor.rtrmobile:sectionId}</code></td><td></td></tr>
         * <tr><td><code>{@link #Section_sectionWeight de.misanor.rtrmobile:sectionWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #Section_subsectionSeparator de.misanor.rtrmobile:subsectionSeparator}</code></td><td></td></tr>
         * </table>
         * @see #Section_indexPrefixes
         * @see #Section_noIndex
         * @see #Section_schemaOrgProperty
         * @see #Section_sectionFormat
         * @see #Section_sectionId
         * @see #Section_sectionWeight
         * @see #Section_subsectionSeparator
         */
        public static final int[] Section = {
            0x7f01000e, 0x7f010010, 0x7f010014, 0x7f01001a,
            0x7f01001b, 0x7f01001d, 0x7f010021
        };
        /**
         * Attributes that can be used with a SectionFeature.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SectionFeature_featureType de.misanor.rtrmobile:featureType}</code></td><td></td></tr>
         * </table>
         * @see #SectionFeature_featureType
         */
        public static final int[] SectionFeature = {
            0x7f01000b
        };
        /**
         * Attributes that can be used with a SignInButton.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SignInButton_buttonSize de.misanor.rtrmobile:buttonSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #SignInButton_colorScheme de.misanor.rtrmobile:colorScheme}</code></td><td></td></tr>
         * <tr><td><code>{@link #SignInButton_scopeUris de.misanor.rtrmobile:scopeUris}</code></td><td></td></tr>
         * </table>
         * @see #SignInButton_buttonSize
         * @see #SignInButton_colorScheme
         * @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010001, 0x7f010003, 0x7f010016
        };
    };
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int buttonStart=0x7f080001;
        public static final int common_google_play_services_enable_button=0x7f080002;
        public static final int common_google_play_services_enable_text=0x7f080003;
        public static final int common_google_play_services_enable_title=0x7f080004;
        public static final int common_google_play_services_install_button=0x7f080005;
        public static final int common_google_play_services_install_text=0x7f080006;
        public static final int common_google_play_services_install_title=0x7f080007;
        public static final int common_google_play_services_notification_ticker=0x7f080008;
        public static final int common_google_play_services_unknown_issue=0x7f080009;
        public static final int common_google_play_services_unsupported_text=0x7f08000a;
        public static final int common_google_play_services_update_button=0x7f08000b;
        public static final int common_google_play_services_update_text=0x7f08000c;
        public static final int common_google_play_services_update_title=0x7f08000d;
        public static final int common_google_play_services_updating_text=0x7f08000e;
        public static final int common_google_play_services_wear_update_text=0x7f08000f;
        public static final int common_open_on_phone=0x7f080010;
        public static final int common_signin_button_text=0x7f080011;
        public static final int common_signin_button_text_long=0x7f080012;
        public static final int copyright=0x7f080013;
        public static final int defaultCRMnegative=0x7f080014;
        public static final int defaultCRMpositive=0x7f080015;
        public static final int defaultClock=0x7f080016;
        public static final int defaultDevice=0x7f080017;
        public static final int defaultStatus=0x7f080018;
        public static final int hintParticipationCode=0x7f080019;
        public static final int labelButton00=0x7f08001a;
        public static final int labelButton01=0x7f08001b;
        public static final int labelButton02=0x7f08001c;
        public static final int labelButton03=0x7f08001d;
        public static final int labelButton04=0x7f08001e;
        public static final int labelButton05=0x7f08001f;
        public static final int labelButton06=0x7f080020;
        public static final int labelButton07=0x7f080021;
        public static final int labelButton08=0x7f080022;
        public static final int labelButton09=0x7f080023;
        public static final int labelButtonMinus=0x7f080024;
        public static final int labelButtonPlus=0x7f080025;
        public static final int labelButtonSwitch=0x7f080026;
        public static final int labelCRMButton=0x7f080027;
        public static final int labelCRMScale=0x7f080028;
        public static final int labelDevice=0x7f080029;
        public static final int labelParticipationCode=0x7f08002a;
        public static final int labelStatus=0x7f08002b;
        public static final int labelStatusColon=0x7f08002c;
        public static final int labelTime=0x7f08002d;
        public static final int stateComplete=0x7f08002e;
        public static final int stateInit=0x7f08002f;
        public static final int statePrepare=0x7f080030;
        public static final int stateRecording=0x7f080031;
        public static final int stateServerCancel=0x7f080032;
        public static final int stateServerError=0x7f080033;
        public static final int stateStore=0x7f080034;
        public static final int stateUndefined=0x7f080035;
        public static final int stateWaiting=0x7f080036;
        public static final int statusCollecting=0x7f080037;
        public static final int statusConnect=0x7f080038;
        public static final int statusCopyrightFail=0x7f080039;
        public static final int statusFinished=0x7f08003a;
        public static final int statusInvalidAnswer=0x7f08003b;
        public static final int statusNoCode=0x7f08003c;
        public static final int statusResponseFail=0x7f08003d;
        public static final int statusSurveyOver=0x7f08003e;
        public static final int statusTimeout=0x7f08003f;
        public static final int titleVersion=0x7f080040;
    };
    public static final class raw {
        public static final int keystore=0x7f070000;
    };
    public static final class layout {
        public static final int collect_btn04=0x7f060000;
        public static final int collect_btn04_land=0x7f060001;
        public static final int collect_btn12=0x7f060002;
        public static final int collect_btn12_land=0x7f060003;
        public static final int collect_crm01=0x7f060004;
        public static final int collect_crm01_inv=0x7f060005;
        public static final int goodbye=0x7f060006;
        public static final int login=0x7f060007;
    };
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    };
    public static final class id {
        public static final int RelativeLayoutOuter=0x7f040000;
        public static final int RelativeLayoutSlider=0x7f040001;
        public static final int TextView01=0x7f040002;
        public static final int TextView02=0x7f040003;
        public static final int adjust_height=0x7f040004;
        public static final int adjust_width=0x7f040005;
        public static final int auto=0x7f040006;
        public static final int button00=0x7f040007;
        public static final int button01=0x7f040008;
        public static final int button02=0x7f040009;
        public static final int button03=0x7f04000a;
        public static final int button04=0x7f04000b;
        public static final int button05=0x7f04000c;
        public static final int button06=0x7f04000d;
        public static final int button07=0x7f04000e;
        public static final int button08=0x7f04000f;
        public static final int button09=0x7f040010;
        public static final int buttonMinus=0x7f040011;
        public static final int buttonPlus=0x7f040012;
        public static final int buttonStart=0x7f040013;
        public static final int buttonSwitch=0x7f040014;
        public static final int contact=0x7f040015;
        public static final int crmButton=0x7f040016;
        public static final int crmButtonSpacerAbove=0x7f040017;
        public static final int crmButtonSpacerBelow=0x7f040018;
        public static final int crmScale=0x7f040019;
        public static final int dark=0x7f04001a;
        public static final int demote_common_words=0x7f04001b;
        public static final int demote_rfc822_hostnames=0x7f04001c;
        public static final int email=0x7f04001d;
        public static final int html=0x7f04001e;
        public static final int icon_only=0x7f04001f;
        public static final int icon_uri=0x7f040020;
        public static final int index_entity_types=0x7f040021;
        public static final int instant_message=0x7f040022;
        public static final int intent_action=0x7f040023;
        public static final int intent_activity=0x7f040024;
        public static final int intent_data=0x7f040025;
        public static final int intent_data_id=0x7f040026;
        public static final int intent_extra_data=0x7f040027;
        public static final int labelCRMnegative=0x7f040028;
        public static final int labelCRMpositive=0x7f040029;
        public static final int labelClock=0x7f04002a;
        public static final int labelDevice=0x7f04002b;
        public static final int labelStatus=0x7f04002c;
        public static final int labelVersion=0x7f04002d;
        public static final int large_icon_uri=0x7f04002e;
        public static final int light=0x7f04002f;
        public static final int match_global_nicknames=0x7f040030;
        public static final int none=0x7f040031;
        public static final int omnibox_title_section=0x7f040032;
        public static final int omnibox_url_section=0x7f040033;
        public static final int panelCRM=0x7f040034;
        public static final int panelInfo=0x7f040035;
        public static final int participationCode=0x7f040036;
        public static final int plain=0x7f040037;
        public static final int rfc822=0x7f040038;
        public static final int standard=0x7f040039;
        public static final int status=0x7f04003a;
        public static final int tableLayout1=0x7f04003b;
        public static final int tableRow1=0x7f04003c;
        public static final int tableRow2=0x7f04003d;
        public static final int tableRow3=0x7f04003e;
        public static final int tableRow4=0x7f04003f;
        public static final int text1=0x7f040040;
        public static final int text2=0x7f040041;
        public static final int textView1=0x7f040042;
        public static final int textView2=0x7f040043;
        public static final int textView4=0x7f040044;
        public static final int thing_proto=0x7f040045;
        public static final int url=0x7f040046;
        public static final int waitAnimation=0x7f040047;
        public static final int wide=0x7f040048;
    };
    public static final class drawable {
        public static final int button_dark=0x7f030000;
        public static final int button_default=0x7f030001;
        public static final int button_selected=0x7f030002;
        public static final int button_switch=0x7f030003;
        public static final int common_full_open_on_phone=0x7f030004;
        public static final int common_google_signin_btn_icon_dark=0x7f030005;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f030006;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f030007;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f030008;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f030009;
        public static final int common_google_signin_btn_icon_light=0x7f03000a;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f03000b;
        public static final int common_google_signin_btn_icon_light_focused=0x7f03000c;
        public static final int common_google_signin_btn_icon_light_normal=0x7f03000d;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f03000e;
        public static final int common_google_signin_btn_text_dark=0x7f03000f;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f030010;
        public static final int common_google_signin_btn_text_dark_focused=0x7f030011;
        public static final int common_google_signin_btn_text_dark_normal=0x7f030012;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f030013;
        public static final int common_google_signin_btn_text_light=0x7f030014;
        public static final int common_google_signin_btn_text_light_disabled=0x7f030015;
        public static final int common_google_signin_btn_text_light_focused=0x7f030016;
        public static final int common_google_signin_btn_text_light_normal=0x7f030017;
        public static final int common_google_signin_btn_text_light_pressed=0x7f030018;
        public static final int crm_slider_background01=0x7f030019;
        public static final int crm_slider_background02=0x7f03001a;
        public static final int crm_slider_background03=0x7f03001b;
        public static final int crm_slider_background04=0x7f03001c;
        public static final int crm_slider_button01=0x7f03001d;
        public static final int crm_slider_button02=0x7f03001e;
        public static final int crm_slider_button03=0x7f03001f;
        public static final int crm_slider_button04=0x7f030020;
        public static final int icon=0x7f030021;
    };
    public static final class color {
        public static final int buttonSelected=0x7f020000;
        public static final int common_google_signin_btn_text_dark=0x7f020001;
        public static final int common_google_signin_btn_text_dark_default=0x7f020002;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020003;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020004;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020005;
        public static final int common_google_signin_btn_text_light=0x7f020006;
        public static final int common_google_signin_btn_text_light_default=0x7f020007;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020008;
        public static final int common_google_signin_btn_text_light_focused=0x7f020009;
        public static final int common_google_signin_btn_text_light_pressed=0x7f02000a;
        public static final int textInfo=0x7f02000b;
    };
    public static final class attr {
        public static final int allowShortcuts=0x7f010000;
        public static final int buttonSize=0x7f010001;
        public static final int circleCrop=0x7f010002;
        public static final int colorScheme=0x7f010003;
        public static final int contentProviderUri=0x7f010004;
        public static final int corpusId=0x7f010005;
        public static final int corpusVersion=0x7f010006;
        public static final int defaultIntentAction=0x7f010007;
        public static final int defaultIntentActivity=0x7f010008;
        public static final int defaultIntentData=0x7f010009;
        public static final int documentMaxAgeSecs=0x7f01000a;
        public static final int featureType=0x7f01000b;
        public static final int imageAspectRatio=0x7f01000c;
        public static final int imageAspectRatioAdjust=0x7f01000d;
        public static final int indexPrefixes=0x7f01000e;
        public static final int inputEnabled=0x7f01000f;
        public static final int noIndex=0x7f010010;
        public static final int paramName=0x7f010011;
        public static final int paramValue=0x7f010012;
        public static final int perAccountTemplate=0x7f010013;
        public static final int schemaOrgProperty=0x7f010014;
        public static final int schemaOrgType=0x7f010015;
        public static final int scopeUris=0x7f010016;
        public static final int searchEnabled=0x7f010017;
        public static final int searchLabel=0x7f010018;
        public static final int sectionContent=0x7f010019;
        public static final int sectionFormat=0x7f01001a;
        public static final int sectionId=0x7f01001b;
        public static final int sectionType=0x7f01001c;
        public static final int sectionWeight=0x7f01001d;
        public static final int semanticallySearchable=0x7f01001e;
        public static final int settingsDescription=0x7f01001f;
        public static final int sourceClass=0x7f010020;
        public static final int subsectionSeparator=0x7f010021;
        public static final int toAddressesSection=0x7f010022;
        public static final int trimmable=0x7f010023;
        public static final int userInputSection=0x7f010024;
        public static final int userInputTag=0x7f010025;
        public static final int userInputValue=0x7f010026;
    };
}
