/*
 * Maps a genre pojo to the domain Genre, turning a null name or key into an empty string so
 * neither domain field receives null.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.GenrePojo
import pl.draribex.foapp.domain.model.Genre

object GenreConverter : Converter<Genre, Nothing, GenrePojo> {
    override fun pojoToDomain(pojoModel: GenrePojo): Genre =
        Genre(name = pojoModel.name ?: "", key = pojoModel.key ?: "")
}
