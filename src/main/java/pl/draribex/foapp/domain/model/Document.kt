package pl.draribex.foapp.domain.model

/**
 * A text document of the portal: its name and its content.
 */
open class Document(
    open val name: String,
    open val content: String
)
